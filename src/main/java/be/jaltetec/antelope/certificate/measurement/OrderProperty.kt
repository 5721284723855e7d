/*
 * Singleton accessor for Measurement.order that casts the untyped receiver to Measurement before
 * reading or writing.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderProperty : MutablePropertyReference1Impl(Measurement::class.java, "order", "getOrder()I", 0) {
	override fun get(receiver: Any?): Any { return (receiver as Measurement).order }
	/**
	 * Any Number is narrowed with toInt, so Long 4 stores 4; null throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).order = (value as Number).toInt() }
}
