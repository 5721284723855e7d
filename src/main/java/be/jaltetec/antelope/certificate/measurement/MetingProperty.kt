/*
 * Singleton accessor for Measurement.meting that casts the untyped receiver to Measurement before
 * reading or writing.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MetingProperty : MutablePropertyReference1Impl(Measurement::class.java, "meting", "getMeting()I", 0) {
	override fun get(receiver: Any?): Any? { return (receiver as Measurement).meting }
	/**
	 * Any Number is narrowed with toInt, so 2.8 stores 2; null throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).meting = (value as Number).toInt() }
}
