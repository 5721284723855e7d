/*
 * Suspends until the next write acknowledgement arrives on the channel, then returns it.
 */
package be.jaltetec.measurements.base

suspend fun BLECommunicator.receiveWriteStatus() = writeAckChannel.receive()
