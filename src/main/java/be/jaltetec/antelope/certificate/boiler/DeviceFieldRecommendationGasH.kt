/*
 * A single shared mutable property reference that reads and writes Device.recommendationGasH on
 * whatever receiver is passed in; the receiver must be a Device.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DeviceFieldRecommendationGasH : MutablePropertyReference1Impl(
    Device::class.java,
    "recommendationGasH",
    "getRecommendationGasH()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).recommendationGasH
    }

    /**
     * Any Number is narrowed with toInt, so 3.7 stores 3 and 2L stores 2; null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).recommendationGasH = (value as Number).toInt()
    }
}
