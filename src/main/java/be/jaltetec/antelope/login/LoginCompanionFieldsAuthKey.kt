/*
 * Mutable property reference to Login.authKey: get reads it from a Login receiver, and set casts
 * the value to String and stores it.
 */
package be.jaltetec.antelope.login

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LoginCompanionFieldsAuthKey : MutablePropertyReference1Impl(
    Login::class.java, "authKey", "getAuthKey()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Login).authKey
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Login).authKey = value as String
    }
}
