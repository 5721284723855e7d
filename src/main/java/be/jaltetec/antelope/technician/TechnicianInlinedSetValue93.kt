/*
 * Writes a RealmValue that is already converted into one property of a managed object by key. It
 * does no copying or ownership check, so the caller must pass a value that fits that property.
 */
package be.jaltetec.antelope.technician

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class TechnicianInlinedSetValue93(obj: RealmObjectReference<*>, key: PropertyKey) : Function1<RealmValue, Unit> {
    private val obj: RealmObjectReference<*>
    private val key: PropertyKey
    public override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }

    init {
        this.obj = obj
        this.key = key
    }
}
