/*
 * Reads and writes Company records in a Realm database, keeping two kinds apart. Records flagged
 * base are created by saveBase, changed by updateBase, removed by deleteBase and listed by
 * companies. A single record stored under id 0 is written by save and read back by get. Every
 * write runs inside realm.write, so the suspend methods need a coroutine. companies returns live
 * results, while get returns a detached copy.
 */
package be.jaltetec.antelope.certificate.company

import be.jaltetec.antelope.utils.extensions.getNextPrimaryKeyFor
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isManaged
import io.realm.kotlin.query.RealmResults

internal class CompanyDao(val realm: Realm) {
    val companies: RealmResults<Company>
        get() {
            // The query is live, so the results follow later writes; only records with base set to
            // true are included.
            return realm.query(Company::class, "base == $0", true).find()
        }

    suspend fun saveBase(company: Company) {
        realm.write {
            copyToRealm(
                Company().apply {
                    // A fresh Company is built field by field, so the argument itself never
                    // becomes managed; its key comes from getNextPrimaryKeyFor, not from
                    // company.id.
                    id = realm.getNextPrimaryKeyFor(Company::class)
                    name = company.name
                    postalCode = company.postalCode
                    phone = company.phone
                    address = company.address
                    city = company.city
                    vat = company.vat
                    fax = company.fax
                    oca = company.oca
                    mail = company.mail
                    logo = company.logo
                    // The flag is forced on whatever the argument holds, which is what makes the
                    // new record show up in companies.
                    base = true
                }
            )
        }
    }

    suspend fun deleteBase(existingCompany: Company): Unit? {

        return realm.write {
            // A managed object from another version is resolved with findLatest inside this write,
            // while an unmanaged copy, such as one returned by get, is looked up by its id
            // instead.
            val companyToDelete = if (existingCompany.isManaged()) {
                findLatest(existingCompany)
            } else {
                this
                    .query(Company::class, "id == $0", existingCompany.id)
                    .first()
                    .find()
            }

            // When nothing matches, nothing is deleted and the write yields null instead of Unit.
            companyToDelete?.let {
                delete(companyToDelete)
            }
        }
    }

    suspend fun updateBase(existingCompany: Company, newCompany: Company): Unit? {
        return realm.write {
            val companyToUpdate = if (existingCompany.isManaged()) {
                findLatest(existingCompany)
            } else {
                this
                    .query(Company::class, "id == $0", existingCompany.id)
                    .first()
                    .find()
            }

            // The record is changed in place; its id and base flag are left as they were.
            companyToUpdate?.let {
                companyToUpdate.name = newCompany.name
                companyToUpdate.postalCode = newCompany.postalCode
                companyToUpdate.phone = newCompany.phone
                companyToUpdate.address = newCompany.address
                companyToUpdate.city = newCompany.city
                companyToUpdate.vat = newCompany.vat
                companyToUpdate.fax = newCompany.fax
                companyToUpdate.oca = newCompany.oca
                companyToUpdate.mail = newCompany.mail
                companyToUpdate.logo = newCompany.logo
            }
        }
    }

    suspend fun save(company: Company) {
        realm.write {
            // This mutates the caller's object, and UpdatePolicy.ALL lets a second save overwrite
            // the existing id-0 record instead of failing on a duplicate key.
            company.id = 0
            copyToRealm(company, updatePolicy = UpdatePolicy.ALL)
        }
    }

    fun get(): Company? {
        // The record with id 0 is preferred and returned as a detached copy, so edits to it
        // persist only when passed back to save.
        return realm.query(Company::class, "id == $0", 0L).find().firstOrNull()?.let {
            return realm.copyFromRealm(it)
        } ?: realm.query(Company::class).find().firstOrNull()?.let {
            realm.copyFromRealm(it).also { copy ->
                copy.id = 0
            }
        }
    }
}
