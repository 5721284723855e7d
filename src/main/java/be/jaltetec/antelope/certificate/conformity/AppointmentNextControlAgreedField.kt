/*
 * Gives property-reference access to Appointment's nullable RealmInstant nextControlAgreed, so it
 * can be read and set when only Any? values are at hand.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentNextControlAgreedField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "nextControlAgreed", "getNextControlAgreed()Lio/realm/kotlin/types/RealmInstant;", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextControlAgreed
  /**
   * A receiver that is not an Appointment, or a value that is neither RealmInstant nor null,
   * throws at its cast.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextControlAgreed = value as io.realm.kotlin.types.RealmInstant? }
}
