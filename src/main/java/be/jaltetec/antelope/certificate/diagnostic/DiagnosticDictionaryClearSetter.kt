/*
 * Writes a RealmAny dictionary into one Diagnostic property. It gets the native dictionary pointer
 * for the property key and empties it. It then refills it through a RealmAny map operator, using
 * the update policy and shared object cache given at construction.
 */
package be.jaltetec.antelope.certificate.diagnostic

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary stored under the property key with the entries of the given RealmAny value.
class DiagnosticDictionaryClearSetter(
    private val obj: RealmObjectReference<Diagnostic>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first is what makes the write a replacement. Without it, keys missing from the
        // new value would stay.
        RealmInterop.realm_dictionary_clear(pointer)
        // Entries come from the value captured at construction. The cast throws if that value is
        // null or not a RealmAny.
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
