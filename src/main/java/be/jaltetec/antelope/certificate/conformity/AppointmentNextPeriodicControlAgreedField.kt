/*
 * Gives untyped read and write access to Appointment's nullable RealmInstant
 * nextPeriodicControlAgreed through a mutable property reference carrying the getter's JVM
 * descriptor.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentNextPeriodicControlAgreedField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "nextPeriodicControlAgreed", "getNextPeriodicControlAgreed()Lio/realm/kotlin/types/RealmInstant;", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextPeriodicControlAgreed
  /**
   * The value must be a RealmInstant or null; a string or number throws a ClassCastException at
   * the cast.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextPeriodicControlAgreed = value as io.realm.kotlin.types.RealmInstant? }
}
