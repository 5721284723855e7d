/*
 * A handle for a Boiler's requirementsMet int. Set converts any Number through toInt before
 * storing it.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RequirementsMetProperty : MutablePropertyReference1Impl(Boiler::class.java, "requirementsMet", "getRequirementsMet()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).requirementsMet
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).requirementsMet = (value as Number).toInt() }
}
