// Realm's internal accessors are called directly, as its inlined setValue does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

/**
 * Writes an already converted native RealmValue into the property identified by key on a managed
 * Realm object. This class neither builds nor frees realmValue.
 */
public class BoilerRealmValueSetter281 : Function1<RealmValue, Unit> {
    private val obj: RealmObjectReference<out BaseRealmObject>

    private val key: PropertyKey

    public constructor(obj: RealmObjectReference<out BaseRealmObject>, key: PropertyKey) {
        this.obj = obj
        this.key = key
    }

    public override operator fun invoke(realmValue: RealmValue) {
        // No check happens here; all handling is left to setValueTransportByKey.
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
