/*
 * A shared handle for a Boiler's requirementsMetReason text.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RequirementsMetReasonProperty : MutablePropertyReference1Impl(Boiler::class.java, "requirementsMetReason", "getRequirementsMetReason()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).requirementsMetReason
    /**
     * Set needs a non-null String, and any other value throws before the field changes.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).requirementsMetReason = value as String }
}
