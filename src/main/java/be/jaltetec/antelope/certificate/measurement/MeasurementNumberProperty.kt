/*
 * Singleton accessor for Measurement.measurementNumber that casts the untyped receiver to
 * Measurement before reading or writing.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeasurementNumberProperty : MutablePropertyReference1Impl(Measurement::class.java, "measurementNumber", "getMeasurementNumber()I", 0) {
	override fun get(receiver: Any?): Any? { return (receiver as Measurement).measurementNumber }
	/**
	 * Any Number is accepted, so Long 5 and Double 5.9 both store 5; null throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).measurementNumber = (value as Number).toInt() }
}
