/*
 * A handle for a Boiler's startTime, held as a RealmInstant.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StartTimeProperty : MutablePropertyReference1Impl(Boiler::class.java, "startTime", "getStartTime()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).startTime
    /**
     * The non-null cast means set throws on null instead of clearing the time.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).startTime = value as RealmInstant }
}
