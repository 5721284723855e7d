/*
 * Exposes nextDiagnosticEnd, a nullable RealmInstant on Appointment, as a mutable property
 * reference whose get and set cast their untyped arguments.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentNextDiagnosticEndField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "nextDiagnosticEnd", "getNextDiagnosticEnd()Lio/realm/kotlin/types/RealmInstant;", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextDiagnosticEnd
  /**
   * Assigning null clears the end instant; any value that is not a RealmInstant throws at the
   * cast.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextDiagnosticEnd = value as io.realm.kotlin.types.RealmInstant? }
}
