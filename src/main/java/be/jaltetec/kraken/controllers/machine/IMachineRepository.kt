/*
 * Declares suspending machine operations: loading one machine for an installation and client,
 * clearing and saving machines, and listing a machine's orders by status type.
 */
package be.jaltetec.kraken.controllers.machine

import android.content.Context

import be.jaltetec.kraken.objects.installations.Installation

import java.io.FileNotFoundException

interface IMachineRepository {
    @Throws(FileNotFoundException::class)
    suspend fun getMachine(installationNumber: Int, clientNumber: Int, context: Context): MachineDTO?
    suspend fun clearMachines()
    suspend fun saveMachine(installation: Installation)
    suspend fun getMachineOrders(number: Int, statusType: Int): List<Installation>
}
