/*
 * A handle for a Boiler's dateBuildingPermit, which the getter descriptor types as a RealmInstant.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DateBuildingPermitProperty : MutablePropertyReference1Impl(Boiler::class.java, "dateBuildingPermit", "getDateBuildingPermit()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).dateBuildingPermit
    /**
     * The cast is to a non-null RealmInstant, so set fails on null.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).dateBuildingPermit = value as RealmInstant }
}
