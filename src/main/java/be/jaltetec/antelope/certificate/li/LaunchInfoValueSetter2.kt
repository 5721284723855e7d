/*
 * Writes a ready-made native RealmValue straight into the property of a managed object found by
 * its key, with no conversion or copying; it uses Realm's internal API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class LaunchInfoValueSetter2(private val obj: RealmObjectReference<*>, private val key: Long) : Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
