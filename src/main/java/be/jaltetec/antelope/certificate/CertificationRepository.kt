/*
 * Trims a certification's boiler list (ketels) down to a given count by removing entries from the
 * end. It trims the passed in-memory object first, then the stored record with the same id inside
 * one Realm transaction, and closes the Realm instance in every case.
 */
package be.jaltetec.antelope.certificate

import io.realm.Realm
import io.realm.kotlin.where

object CertificationRepository {
    fun removeBoilersUntil(certification: Certification, boilerAmount: Int) {
        var realm : Realm? = null
        try {
            realm = Realm.getDefaultInstance()


            // Example: with 3 ketels and boilerAmount 1, two removals leave only index 0; an
            // amount at or above the size changes nothing.
            while (certification.ketels.size > boilerAmount) {
                certification.ketels.removeAt(certification.ketels.size - 1)
            }


            realm.executeTransaction {

                // A stored certification with this id must exist, because findFirst()!! throws
                // otherwise and the transaction does not commit.
                val certificationDB = realm!!.where<Certification>().equalTo("id",
                    certification.id).findFirst()!!

                while (certificationDB.ketels.size > boilerAmount) {
                    // deleteFromRealm deletes the boiler object from the database, not just its
                    // link in the list.
                    certificationDB.ketels.deleteFromRealm(certificationDB.ketels.size - 1)
                }


            }

        } finally {
            realm?.close()
        }
    }
}
