/*
 * A handle for a Boiler's long id. Set converts any Number with toLong, so an Int 42 becomes 42L.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IdProperty : MutablePropertyReference1Impl(Boiler::class.java, "id", "getId()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).id
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).id = (value as Number).toLong() }
}
