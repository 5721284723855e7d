/*
 * Gives get and set access to a Certification's addressEqualSetByUser flag through one shared
 * mutable property reference object; a receiver that is not a Certification fails the cast.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AddressEqualSetByUserReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "addressEqualSetByUser",
        "getAddressEqualSetByUser()Z",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).addressEqualSetByUser

    /**
     * Only a non-null Boolean is accepted; null fails the cast before the flag is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).addressEqualSetByUser = value as Boolean
    }
}
