/*
 * Mutable property reference to Login.validFrom, which its descriptor types as a Realm
 * RealmInstant. get reads it from a Login, and set casts the value to RealmInstant, failing on
 * null.
 */
package be.jaltetec.antelope.login

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LoginCompanionFieldsValidFrom : MutablePropertyReference1Impl(
    Login::class.java, "validFrom", "getValidFrom()Lio/realm/kotlin/types/RealmInstant;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Login).validFrom
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Login).validFrom = value as RealmInstant
    }
}
