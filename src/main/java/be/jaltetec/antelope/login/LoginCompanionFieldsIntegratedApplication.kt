/*
 * Mutable property reference to Login.integratedApplication, a Boolean according to its
 * descriptor. get returns the value boxed as Any?, and set fails the cast for anything but a
 * Boolean, including null.
 */
package be.jaltetec.antelope.login

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LoginCompanionFieldsIntegratedApplication : MutablePropertyReference1Impl(
    Login::class.java, "integratedApplication", "getIntegratedApplication()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Login).integratedApplication
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Login).integratedApplication = value as Boolean
    }
}
