/*
 * Ties one device to its channels of readings and its properties; only the timestamp and type may
 * be null.
 */
package be.jaltetec.antelope.certificate.measurement.testo330i

data class Measurement330i(
  val channels: List<Channel>,
  val properties: List<Property>,
  val device: TestoDevice,
  val schemaVersion: String,
  val timeStamp: String?,
  val type: Type?
)
