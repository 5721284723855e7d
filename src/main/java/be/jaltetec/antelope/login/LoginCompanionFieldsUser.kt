/*
 * Mutable property reference to Login.user. get reads it from a Login receiver, and set casts the
 * value to String before storing it.
 */
package be.jaltetec.antelope.login

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LoginCompanionFieldsUser : MutablePropertyReference1Impl(
    Login::class.java, "user", "getUser()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Login).user
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Login).user = value as String
    }
}
