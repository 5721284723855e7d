/*
 * Gives reflective get and set access to recommendationRemarksC, a nullable String property of
 * LaunchInfo.
 */
package be.jaltetec.antelope.certificate.li

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LaunchInfoCompanionFields55 : MutablePropertyReference1Impl(LaunchInfo::class.java, "recommendationRemarksC", "getRecommendationRemarksC()Ljava/lang/String;", 0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as LaunchInfo).recommendationRemarksC
    /**
     * A null value is stored as null, and a non-String value fails the cast.
     */
    public override operator fun set(receiver: Any?, `value`: Any?) {
        (receiver as LaunchInfo).recommendationRemarksC = (value as String?)
    }
}
