/*
 * Singleton accessor for Measurement.preOrNot that casts the untyped receiver to Measurement
 * before reading or writing.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PreOrNotProperty : MutablePropertyReference1Impl(Measurement::class.java, "preOrNot", "getPreOrNot()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): Any? { return (receiver as Measurement).preOrNot }
	/**
	 * Only a non-null String is accepted; null or another type throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).preOrNot = value as String }
}
