/*
 * Mutable property reference to Login.valid. get returns it boxed, and set fails unless the value
 * is a non-null Boolean.
 */
package be.jaltetec.antelope.login

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LoginCompanionFieldsValid : MutablePropertyReference1Impl(
    Login::class.java, "valid", "getValid()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Login).valid
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Login).valid = value as Boolean
    }
}
