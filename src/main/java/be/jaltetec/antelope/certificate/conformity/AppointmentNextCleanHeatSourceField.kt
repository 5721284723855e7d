/*
 * A mutable property reference to nextCleanHeatSource, a nullable RealmInstant on Appointment,
 * exposing it through get and set that work on untyped arguments.
 */
package be.jaltetec.antelope.certificate.conformity

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
private object AppointmentNextCleanHeatSourceField : kotlin.jvm.internal.MutablePropertyReference1Impl(be.jaltetec.antelope.certificate.conformity.Appointment::class.java, "nextCleanHeatSource", "getNextCleanHeatSource()Lio/realm/kotlin/types/RealmInstant;", 0) {
  override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextCleanHeatSource
  /**
   * The cast admits RealmInstant or null; passing, say, a Long epoch value throws rather than
   * being turned into an instant.
   */
  override fun set(receiver: kotlin.Any?, value: kotlin.Any?): kotlin.Unit { (receiver as be.jaltetec.antelope.certificate.conformity.Appointment).nextCleanHeatSource = value as io.realm.kotlin.types.RealmInstant? }
}
