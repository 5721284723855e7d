/*
 * Stores a converted RealmValue as it is into the property at key of a managed object, without
 * copying, clearing or checking owners.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.login

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

internal class LoginSetValue25(private val obj: RealmObjectReference<*>, private val key: Long): Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue): Unit {
        return RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
