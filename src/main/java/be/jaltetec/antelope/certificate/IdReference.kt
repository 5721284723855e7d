/*
 * Reference object for the Long id of a Certification, as the getter signature ending in J shows.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IdReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "id",
        "getId()J",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).id

    /**
     * Any Number is converted with toLong: an Int 42 stores 42L and a Double 3.7 stores 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).id = (value as Number).toLong()
    }
}
