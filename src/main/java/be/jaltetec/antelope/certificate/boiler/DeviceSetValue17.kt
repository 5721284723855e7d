// Reaches into Realm's internal API, the way Realm's generated accessors do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Stores a prepared RealmValue transport directly into one Device property, doing no conversion or
 * copying itself.
 */
@PublishedApi
internal class DeviceSetValue17 : Function1<RealmValue, Unit> {
    private val obj: RealmObjectReference<Device>
    private val key: Long
    public override fun invoke(realmValue: RealmValue) {
        // A fresh PropertyKey is built from key on each call, and realmValue is written as given.
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            realmValue
        )
    }

    public constructor(obj: RealmObjectReference<Device>, key: Long) {
        this.obj = obj
        this.key = key
    }
}
