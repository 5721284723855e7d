/*
 * Singleton accessor for Measurement.title that casts the untyped receiver to Measurement before
 * reading or writing.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TitleProperty : MutablePropertyReference1Impl(Measurement::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): Any { return (receiver as Measurement).title }
	/**
	 * Only a non-null String is accepted; null throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).title = value as String }
}
