/*
 * Writes an already encoded RealmValue straight into the LaunchInfo property at key. This class
 * does no conversion or copying of the value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class LaunchInfoSpecialSetValue201(private val obj: RealmObjectReference<LaunchInfo>, private val key: Long) : Function1<RealmValue, Unit> {

    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
