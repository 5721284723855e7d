/*
 * A mutable property reference to Appointment's Long id, letting callers read and assign it
 * without knowing the receiver's static type.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentIdField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "id", "getId()J", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).id
  /**
   * Any Number is accepted and widened or narrowed to Long: Int 7 becomes 7L, Double 7.9 becomes
   * 7, and null throws.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).id = (value as kotlin.Number).toLong() }
}
