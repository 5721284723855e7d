package be.jaltetec.antelope.certificate.diagnostic

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

// Writes a raw transport value to the property key of the object.
class DiagnosticValueSetter(
    private val obj: RealmObjectReference<Diagnostic>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        // The value is written as given; this class does no type conversion before the write.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
