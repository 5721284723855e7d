/*
 * A mutable property reference to Appointment's primitive Int nextDiagnostic, with get and set
 * working on untyped receivers and values.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentNextDiagnosticField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "nextDiagnostic", "getNextDiagnostic()I", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextDiagnostic
  /**
   * Any Number is converted with toInt: 12L becomes 12, 3000000000L wraps to -1294967296, and null
   * throws.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextDiagnostic = (value as kotlin.Number).toInt() }
}
