/*
 * Fills the dictionary property named by the key from a RealmAny held by the instance. The native
 * dictionary is fetched by property key and cleared. Its entries are then copied in by putAll
 * under the stored update policy, sharing the given object cache.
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
class DiagnosticDictionarySetter(
    private val obj: RealmObjectReference<Diagnostic>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // The key is wrapped as a PropertyKey, so it must identify a dictionary property of this
        // Diagnostic.
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Emptying here stops old entries from mixing with the new ones.
        RealmInterop.realm_dictionary_clear(pointer)
        // Reads the constructor's value, not the invoke argument. A null or non-RealmAny value
        // makes the cast throw.
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
