/*
 * A shared handle for a Boiler's stopTime, held as a RealmInstant.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StopTimeProperty : MutablePropertyReference1Impl(Boiler::class.java, "stopTime", "getStopTime()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).stopTime
    /**
     * Only a non-null RealmInstant passes the cast, so null or any other time type throws.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).stopTime = value as RealmInstant }
}
