/*
 * Gives access to a Boiler's individualCollective int.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IndividualCollectiveProperty : MutablePropertyReference1Impl(Boiler::class.java, "individualCollective", "getIndividualCollective()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).individualCollective
    /**
     * The receiver is cast before the value, so a wrong receiver fails first, even when the value
     * is also wrong.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).individualCollective = (value as Number).toInt() }
}
