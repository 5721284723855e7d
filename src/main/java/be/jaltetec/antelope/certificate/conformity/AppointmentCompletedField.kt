/*
 * Reads and writes Appointment's Boolean completed property through a property reference whose get
 * and set take untyped receivers and values.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentCompletedField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "completed", "getCompleted()Z", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).completed
  /**
   * A null value throws here, because completed is a primitive boolean as the Z descriptor shows.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).completed = value as kotlin.Boolean }
}
