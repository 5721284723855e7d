/*
 * Mutable property reference to Login.password. get reads it from a Login receiver, and set stores
 * the value only if it is a non-null String.
 */
package be.jaltetec.antelope.login

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LoginCompanionFieldsPassword : MutablePropertyReference1Impl(
    Login::class.java, "password", "getPassword()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Login).password
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Login).password = value as String
    }
}
