/*
 * Passes a prepared RealmValue straight to Realm's internal setter for the LaunchInfo property
 * identified by key; nothing is converted or imported here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class LaunchInfoSetValue189(
    private val obj: RealmObjectReference<LaunchInfo>,
    private val key: Long
) : Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
