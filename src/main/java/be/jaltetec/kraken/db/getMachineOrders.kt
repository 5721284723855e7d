/*
 * Fetches a machine's orders by number and status type through MachineCalls, as installations; the
 * result may be null.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.controllers.machine.MachineCalls
import be.jaltetec.kraken.objects.installations.Installation

suspend fun KrakenRepository.getMachineOrders(number: Int, statusType: Int): List<Installation>? =
    getCalls(MachineCalls::class.java)
        .getOrders("Bearer " + getToken(), number, statusType)
