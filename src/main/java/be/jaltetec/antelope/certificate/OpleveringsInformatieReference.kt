/*
 * Mutable property reference object for Certification's opleveringsInformatie, whose getter
 * returns a DeliveryInformation; get reads it and set replaces it on a receiver cast to
 * Certification.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.certificate.delivery.DeliveryInformation
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OpleveringsInformatieReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "opleveringsInformatie",
        "getOpleveringsInformatie()Lbe/jaltetec/antelope/certificate/delivery/DeliveryInformation;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).opleveringsInformatie

    /**
     * The nullable cast lets null clear the delivery information.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).opleveringsInformatie = value as DeliveryInformation?
    }
}
