/*
 * Gives untyped get and set access to Appointment's nullable RealmInstant latestPossible through a
 * property reference named with its JVM getter descriptor.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentLatestPossibleField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "latestPossible", "getLatestPossible()Lio/realm/kotlin/types/RealmInstant;", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).latestPossible
  /**
   * Null clears the instant, while a value of any other type, such as a Long timestamp, fails the
   * cast and throws.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).latestPossible = value as io.realm.kotlin.types.RealmInstant? }
}
