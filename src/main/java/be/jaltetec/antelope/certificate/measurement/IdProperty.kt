/*
 * Singleton accessor for Measurement.id that casts the untyped receiver to Measurement on every
 * read and write.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IdProperty : MutablePropertyReference1Impl(Measurement::class.java, "id", "getId()J", 0) {
	override fun get(receiver: Any?): Any { return (receiver as Measurement).id }
	/**
	 * Any Number is accepted and truncated, so 3.7 stores 3L; null throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).id = (value as Number).toLong() }
}
