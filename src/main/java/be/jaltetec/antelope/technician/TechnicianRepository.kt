/*
 * Gives one-call access to the stored technician. Each call opens a Realm from
 * DefaultRealmProvider, delegates to techModel(), and closes the Realm in a finally block, even
 * when the call throws.
 */
package be.jaltetec.antelope.technician

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.utils.extensions.techModel

object TechnicianRepository {

    fun getTechnician(): Technician? {
        val realm = DefaultRealmProvider().openRealm()
        return try {
            realm.techModel().getTechnician()
        } finally {
            realm.close()
        }
    }

    suspend fun saveTechnician(technician: Technician) {
        val realm = DefaultRealmProvider().openRealm()
        try {
            realm.techModel().saveTechnician(technician)
        } finally {
            realm.close()
        }
    }
}
