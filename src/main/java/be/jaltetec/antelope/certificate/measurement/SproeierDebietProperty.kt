/*
 * Singleton accessor for Measurement.sproeierDebiet that casts the untyped receiver to Measurement
 * before reading or writing.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SproeierDebietProperty : MutablePropertyReference1Impl(Measurement::class.java, "sproeierDebiet", "getSproeierDebiet()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): Any? { return (receiver as Measurement).sproeierDebiet }
	/**
	 * Only a non-null String is accepted; null or another type throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).sproeierDebiet = value as String }
}
