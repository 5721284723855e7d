/*
 * Reads and writes Appointment's nullable RealmInstant nextDiagnosticStart through a property
 * reference that casts its Any? receiver and value.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentNextDiagnosticStartField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "nextDiagnosticStart", "getNextDiagnosticStart()Lio/realm/kotlin/types/RealmInstant;", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextDiagnosticStart
  /**
   * Null is accepted as a cleared start, while any value of another type fails the cast and
   * throws.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextDiagnosticStart = value as io.realm.kotlin.types.RealmInstant? }
}
