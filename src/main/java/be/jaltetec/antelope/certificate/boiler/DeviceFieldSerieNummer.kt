/*
 * A single shared mutable property reference that reads and writes Device.serieNummer on whatever
 * receiver is passed in.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DeviceFieldSerieNummer : MutablePropertyReference1Impl(
    Device::class.java,
    "serieNummer",
    "getSerieNummer()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).serieNummer
    }

    /**
     * Accepts a String or null; any other value type throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).serieNummer = (value as String?)
    }
}
