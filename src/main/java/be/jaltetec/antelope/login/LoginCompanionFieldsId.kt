/*
 * Mutable property reference to Login.id. set accepts any Number and converts it with toLong, so
 * Int 7 becomes 7L and 3.9 becomes 3L.
 */
package be.jaltetec.antelope.login

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LoginCompanionFieldsId : MutablePropertyReference1Impl(
    Login::class.java, "id", "getId()J", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Login).id
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Login).id = (value as Number).toLong()
    }
}
