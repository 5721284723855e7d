/*
 * Mutable property reference to Login.token. Both get and set cast the receiver to Login, and set
 * also requires a non-null String.
 */
package be.jaltetec.antelope.login

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LoginCompanionFieldsToken : MutablePropertyReference1Impl(
    Login::class.java, "token", "getToken()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Login).token
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Login).token = value as String
    }
}
