/*
 * A property reference for nextMaintenance, a nullable RealmInstant on Appointment, letting
 * callers get and set it without a typed receiver.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentNextMaintenanceField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "nextMaintenance", "getNextMaintenance()Lio/realm/kotlin/types/RealmInstant;", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextMaintenance
  /**
   * Only a RealmInstant or null passes the cast; other values throw before the property is
   * touched.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextMaintenance = value as io.realm.kotlin.types.RealmInstant? }
}
