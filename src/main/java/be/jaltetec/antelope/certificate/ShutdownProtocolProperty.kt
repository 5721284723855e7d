/*
 * Exposes Certification.shutdownProtocol as a mutable property reference; get and set cast the
 * untyped receiver to Certification and read or assign the ShutdownProtocol directly.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.certificate.shutdown.ShutdownProtocol
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ShutdownProtocolProperty : MutablePropertyReference1Impl(
    Certification::class.java,
    "shutdownProtocol",
    "getShutdownProtocol()Lbe/jaltetec/antelope/certificate/shutdown/ShutdownProtocol;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Certification).shutdownProtocol
    }

    /**
     * Only a non-null ShutdownProtocol passes the cast; any other value throws before the field is
     * touched.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).shutdownProtocol = value as ShutdownProtocol
    }
}
