package be.jaltetec.antelope.certificate.conformity

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

// Writes an already converted value transport straight into the property with the given key.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class ConformityPrimitiveValueSetter internal constructor(private val obj: RealmObjectReference<Conformity>, private val key: Long) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        // No conversion or type check happens here, so the caller must pass a RealmValue that
        // matches the stored type of this key.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
