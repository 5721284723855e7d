/*
 * A property reference for Appointment's nullable RealmInstant maintenance, whose get returns the
 * current value and whose set casts and assigns a new one.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentMaintenanceField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "maintenance", "getMaintenance()Lio/realm/kotlin/types/RealmInstant;", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).maintenance
  /**
   * Only a RealmInstant or null can be assigned; anything else throws at the cast before the
   * receiver changes.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).maintenance = value as io.realm.kotlin.types.RealmInstant? }
}
