/*
 * Extension functions on KrakenRepository build a GenerationCalls client for the current API URL
 * and send the stored token as a Bearer header, each inside call.
 */
package be.jaltetec.kraken.controllers.generation

import be.jaltetec.kraken.api.KrakenCommunicator
import be.jaltetec.kraken.db.KrakenRepository

suspend fun KrakenRepository.getQR(option: QRCodeOption, number: Int): String = call {
    val calls = KrakenCommunicator.getCalls(getApiUrl(), GenerationCalls::class.java)
    val token = getToken()
    calls.getQR("Bearer $token", option, number)
}

/**
 * Leaves amountInRow and Language at their interface defaults.
 */
suspend fun KrakenRepository.getQRs(option: QRCodeOption, numbers: List<Int>): String = call {
    val calls = KrakenCommunicator.getCalls(getApiUrl(), GenerationCalls::class.java)
    val token = getToken()
    calls.getQRs("Bearer $token", option, numbers)
}
