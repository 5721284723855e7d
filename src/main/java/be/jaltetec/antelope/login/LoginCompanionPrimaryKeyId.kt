/*
 * Mutable property reference to Login.id, the same property that LoginCompanionFieldsId reaches.
 * set converts any Number with toLong, so 2.0 becomes 2L.
 */
package be.jaltetec.antelope.login

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LoginCompanionPrimaryKeyId : MutablePropertyReference1Impl(
    Login::class.java, "id", "getId()J", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Login).id
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Login).id = (value as Number).toLong()
    }
}
