/*
 * Stores a prepared RealmValue into the LaunchInfo property identified by key by calling
 * setValueTransportByKey directly; conversion to the right transport type is the caller's
 * responsibility, since none happens here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

internal class LaunchInfoSpecialSetter89(
    private val obj: RealmObjectReference<LaunchInfo>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
