/*
 * Looks up matching addresses through the API for a Brussels or Flanders address, sending the
 * stored token as a bearer header and the chosen language; any other region type throws.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.addresses.RegionAddress
import be.jaltetec.kraken.objects.addresses.brussels.BrusselsAddress
import be.jaltetec.kraken.objects.addresses.flanders.FlandersAddress

class FindAddressBlock(
    private val address: RegionAddress, private val repository: KrakenRepository,
    private val language: String
) {
    suspend operator fun invoke(): List<RegionAddress>? {
        // Both branches run the same steps; only the smart-cast type of address differs between
        // them.
        return when (address) {
            is BrusselsAddress -> {
                val squidCalls = repository.getCalls()
                val token = repository.getToken()
                squidCalls.findAddress("Bearer $token", language, address)
            }

            is FlandersAddress -> {
                val squidCalls = repository.getCalls()
                val token = repository.getToken()
                squidCalls.findAddress("Bearer $token", language, address)
            }

            else -> {
                // Unsupported subtypes fail with their class name in the message instead of
                // returning null.
                throw NotImplementedError("RegionAddress of type " + address::class.java.name + " is not implemented.")
            }
        }
    }
}
