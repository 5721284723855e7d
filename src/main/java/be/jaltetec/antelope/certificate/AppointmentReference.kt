/*
 * Wraps a Certification's appointment property in a mutable property reference object, so callers
 * holding only Any values can read or replace the Appointment.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.certificate.conformity.Appointment
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AppointmentReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "appointment",
        "getAppointment()Lbe/jaltetec/antelope/certificate/conformity/Appointment;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).appointment

    /**
     * The cast accepts null, which removes the appointment; a value of another type fails with a
     * cast error.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).appointment = value as Appointment?
    }
}
