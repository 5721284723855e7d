/*
 * Exposes the Boolean agreeSuggestions property of Appointment as a mutable property reference, so
 * code holding only untyped values can read it with get and write it with set.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentAgreeSuggestionsField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "agreeSuggestions", "getAgreeSuggestions()Z", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).agreeSuggestions
  /**
   * The descriptor Z marks a primitive boolean, so a null or non-Boolean value fails the cast and
   * throws before anything is assigned.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).agreeSuggestions = value as kotlin.Boolean }
}
