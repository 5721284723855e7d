/*
 * A mutable property reference to nextPeriodicControlEnd, a nullable RealmInstant on Appointment,
 * read through get and assigned through set on Any? arguments.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentNextPeriodicControlEndField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "nextPeriodicControlEnd", "getNextPeriodicControlEnd()Lio/realm/kotlin/types/RealmInstant;", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextPeriodicControlEnd
  /**
   * Null is stored as a cleared end instant; any non-RealmInstant value throws rather than being
   * converted.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextPeriodicControlEnd = value as io.realm.kotlin.types.RealmInstant? }
}
