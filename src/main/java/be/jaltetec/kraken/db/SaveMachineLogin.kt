/*
 * Saves an installation and its optional info through doInTransaction, choosing update or insert
 * by mobileId.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.installations.Installation
import be.jaltetec.kraken.objects.logins.Login

suspend fun KrakenRepository.saveMachineLogin(machine: Installation, login: Login) {
    doInTransaction {
        // A non-zero mobileId means the machine is already stored, so both rows are updated.
        if (machine.mobileId != 0L) {
            machine.timestamp?.modificationName = login.clientId
            db.installationDao().update(machine)
            machine.info?.apply {
                machineId = machine.mobileId
                db.installationDao().updateInfo(this)
            }
        } else {
            machine.timestamp?.creationName = login.clientId
            // Assigned first, so the info inserted next gets the new id as its machineId.
            machine.mobileId = db.installationDao().insert(machine)
            machine.info?.apply {
                machineId = machine.mobileId
                db.installationDao().insertInfo(this)
            }
        }
    }
}
