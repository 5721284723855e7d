/*
 * Singleton accessor for Measurement.pre that casts the untyped receiver to Measurement before
 * reading or writing.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PreProperty : MutablePropertyReference1Impl(Measurement::class.java, "pre", "getPre()Z", 0) {
	override fun get(receiver: Any?): Any? { return (receiver as Measurement).pre }
	/**
	 * Only a non-null Boolean is accepted; null throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).pre = value as Boolean }
}
