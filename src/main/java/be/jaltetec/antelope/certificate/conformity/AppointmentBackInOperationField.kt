/*
 * A mutable property reference to Appointment's nullable Int backInOperation, read and written
 * through untyped get and set calls.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentBackInOperationField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "backInOperation", "getBackInOperation()Ljava/lang/Integer;", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).backInOperation
  /**
   * The cast is to Int?, so null is stored as is, but a Long such as 3L is not converted and
   * throws ClassCastException.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).backInOperation = value as kotlin.Int? }
}
