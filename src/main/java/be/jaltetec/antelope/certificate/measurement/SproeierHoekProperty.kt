/*
 * Singleton accessor for Measurement.sproeierHoek that casts the untyped receiver to Measurement
 * before reading or writing.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SproeierHoekProperty : MutablePropertyReference1Impl(Measurement::class.java, "sproeierHoek", "getSproeierHoek()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): Any? { return (receiver as Measurement).sproeierHoek }
	/**
	 * Only a non-null String is accepted; null or another type throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).sproeierHoek = value as String }
}
