/*
 * Singleton accessor for Measurement.okDrukSchoorsteen that casts the untyped receiver to
 * Measurement before reading or writing.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OkDrukSchoorsteenProperty : MutablePropertyReference1Impl(Measurement::class.java, "okDrukSchoorsteen", "getOkDrukSchoorsteen()Z", 0) {
	override fun get(receiver: Any?): Any? { return (receiver as Measurement).okDrukSchoorsteen }
	/**
	 * Only a non-null Boolean is accepted; null or another type throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).okDrukSchoorsteen = value as Boolean }
}
