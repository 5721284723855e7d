/*
 * Reads and writes the technician record kept in a Realm. getTechnician returns a detached copy
 * made with copyFromRealm, so callers can change its fields outside a write transaction. importDTO
 * copies the remote DTO's fields onto that copy, or onto a new Technician when none is stored, and
 * passes it to saveTechnician, which writes it inside realm.write. Both write paths suspend, so
 * they must be called from a coroutine.
 */
package be.jaltetec.antelope.technician

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmInstant

class TechnicianDao(val realm: Realm) {
    /**
     * The JVM getter is renamed because its default name, getTechnician, would clash with the
     * method of that name below.
     */
    @get:JvmName("technicianValue")
    val technician: Technician? get() = getTechnician()

    /**
     * Takes the first match in whatever order the query returns. If several technicians are
     * stored, the others are ignored; an empty table gives null.
     */
    fun getTechnician(): Technician? =
        realm.query<Technician>()
            .find()
            .firstOrNull()
            ?.let { realm.copyFromRealm(it) }

    suspend fun importDTO(dto : be.jaltetec.kraken.objects.technicians.Technician){
        // Starting from the stored copy keeps every field this method does not set.
        val technician = getTechnician() ?: Technician()
        technician.brusselsIdentificationNumber = dto.brusselsIdentifier
        technician.name = dto.description
        technician.function = dto.function
        technician.mail = dto.email
        technician.approvalBrusselsG1 = dto.brusselsG1
        technician.approvalBrusselsG2 = dto.brusselsG2
        technician.approvalBrusselsFluid = dto.brusselsL
        technician.approvalFlandersG1 = dto.flandersG1
        technician.approvalFlandersG2 = dto.flandersG2
        technician.approvalFlandersFluid = dto.flandersL
        technician.approvalWalloonG1 = dto.walloniaG1
        technician.approvalWalloonG2 = dto.walloniaG2
        technician.approvalWalloonFluid = dto.walloniaL
        technician.brusselsAdvisorLinked = dto.brusselsAdvisorLinked
        technician.brusselsAdvisorT2Linked = dto.brusselsAdvisorT2Linked
        technician.brusselsInstallerLinked = dto.brusselsInstallerLinked
        technician.brusselsLiquidLinked = dto.brusselsLiquidLinked
        technician.brusselsGas1Linked = dto.brusselsGas1Linked
        technician.brusselsGas2Linked = dto.brusselsGas2Linked
        // The timestamp is refreshed on every import, even when no DTO value differs from the
        // stored one.
        technician.lastModified = RealmInstant.now()
        saveTechnician(technician)
    }

    suspend fun saveTechnician(technician: Technician) {
        realm.write {
            // UpdatePolicy.ALL updates an existing object with the same primary key instead of
            // failing on it.
            copyToRealm(technician, updatePolicy = UpdatePolicy.ALL)
        }
    }
}
