/*
 * Exposes Appointment's nullable RealmInstant nextPeriodicControl as a mutable property reference
 * whose get and set cast their untyped receiver and value.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentNextPeriodicControlField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "nextPeriodicControl", "getNextPeriodicControl()Lio/realm/kotlin/types/RealmInstant;", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextPeriodicControl
  /**
   * Null passes the cast and clears the instant, but any value that is not a RealmInstant throws
   * before assignment.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextPeriodicControl = value as io.realm.kotlin.types.RealmInstant? }
}
