/*
 * Gives read and write access to a Boiler's stooktoestel int. Set narrows any Number with toInt.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StooktoestelProperty : MutablePropertyReference1Impl(Boiler::class.java, "stooktoestel", "getStooktoestel()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).stooktoestel
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).stooktoestel = (value as Number).toInt() }
}
