/*
 * Fetches one machine by installation number through the MachineCalls client, using the
 * Bearer-prefixed repository token.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.controllers.machine.MachineCalls
import be.jaltetec.kraken.controllers.machine.MachineDTO

suspend fun KrakenRepository.getMachine(installationNumber: Int): MachineDTO =
    getCalls(MachineCalls::class.java)
        .get("Bearer ${getToken()}", installationNumber)
