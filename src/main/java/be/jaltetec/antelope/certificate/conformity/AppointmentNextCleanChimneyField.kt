/*
 * Reads and writes Appointment's nullable RealmInstant nextCleanChimney through a mutable property
 * reference that takes its receiver and value as Any?.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentNextCleanChimneyField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "nextCleanChimney", "getNextCleanChimney()Lio/realm/kotlin/types/RealmInstant;", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextCleanChimney
  /**
   * Null is a valid value here, but a non-RealmInstant value throws a ClassCastException instead
   * of being converted.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextCleanChimney = value as io.realm.kotlin.types.RealmInstant? }
}
