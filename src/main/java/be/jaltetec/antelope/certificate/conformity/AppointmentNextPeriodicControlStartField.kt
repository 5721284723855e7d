/*
 * Reads and writes nextPeriodicControlStart, a nullable RealmInstant on Appointment, through a
 * property reference that accepts its receiver and value as Any?.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentNextPeriodicControlStartField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "nextPeriodicControlStart", "getNextPeriodicControlStart()Lio/realm/kotlin/types/RealmInstant;", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextPeriodicControlStart
  /**
   * Assigning null is allowed; a value of any other type than RealmInstant throws at the cast.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextPeriodicControlStart = value as io.realm.kotlin.types.RealmInstant? }
}
