/*
 * A mutable property reference to Appointment's primitive Int selectedMonth, read and written
 * through get and set on untyped arguments.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentSelectedMonthField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "selectedMonth", "getSelectedMonth()I", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).selectedMonth
  /**
   * The value is converted with toInt, so 5L is stored as 5 and 2.7 as 2; null throws.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).selectedMonth = (value as kotlin.Number).toInt() }
}
