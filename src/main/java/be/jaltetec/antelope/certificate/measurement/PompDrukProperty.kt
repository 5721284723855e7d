/*
 * Singleton accessor for Measurement.pompDruk that casts the untyped receiver to Measurement on
 * every read and write.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PompDrukProperty : MutablePropertyReference1Impl(Measurement::class.java, "pompDruk", "getPompDruk()Ljava/lang/Double;", 0) {
	override fun get(receiver: Any?): Any? { return (receiver as Measurement).pompDruk }
	/**
	 * A null value is stored as null; a value that is not a Double throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).pompDruk = value as Double? }
}
