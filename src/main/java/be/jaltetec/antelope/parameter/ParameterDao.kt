/*
 * Reads Parameter objects from Realm as detached copies and replaces the whole stored set on save.
 */
package be.jaltetec.antelope.parameter

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query

class ParameterDao(val realm: Realm) {
    @Retention(AnnotationRetention.RUNTIME)
    private annotation class ParameterType

    fun getParameter(@ParameterType id: Int): Parameter? {
        return realm.query<Parameter>("parameterId == $0", id)
            .find().firstOrNull()?.let {
                // The copy is unmanaged, so callers can keep and read it outside this realm's
                // lifecycle.
                realm.copyFromRealm(it)
            }
    }

    @get:JvmName("parametersValue")
    val parameters: List<Parameter> get() = getParameters()

    fun getParameters(): List<Parameter> {
        return realm.copyFromRealm(realm.query<Parameter>("TRUEPREDICATE").find())
    }

    suspend fun save(params: List<Parameter>?) {
        // A null or empty list leaves the stored parameters untouched instead of clearing them.
        if (!params.isNullOrEmpty()) {
            realm.write {
                // Deleting first drops any parameter missing from the new list, all within one
                // write transaction.
                delete(query<Parameter>("TRUEPREDICATE").find())
                params.forEach { copyToRealm(it, UpdatePolicy.ALL) }
            }
        }
    }
}
