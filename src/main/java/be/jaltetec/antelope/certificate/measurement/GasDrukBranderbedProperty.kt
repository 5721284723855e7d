/*
 * Singleton accessor for Measurement.gasDrukBranderbed that casts the untyped receiver to
 * Measurement on every read and write.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GasDrukBranderbedProperty : MutablePropertyReference1Impl(Measurement::class.java, "gasDrukBranderbed", "getGasDrukBranderbed()Ljava/lang/Double;", 0) {
	override fun get(receiver: Any?): Any? { return (receiver as Measurement).gasDrukBranderbed }
	/**
	 * A null value is stored as null; a value that is not a Double throws ClassCastException.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).gasDrukBranderbed = value as Double? }
}
