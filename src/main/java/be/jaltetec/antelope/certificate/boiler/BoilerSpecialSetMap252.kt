/*
 * Rebuilds the dictionary stored under one property of a managed object: invoke creates a
 * dictionary at the property key, clears it, and copies in all entries of the stored value,
 * passing on the update policy and cache map.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary stored under the property with the entries of the RealmAny dictionary held in value.
internal class BoilerSpecialSetMap252(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) :
    (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val rs: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Without this clear, keys absent from the new value could remain alongside the inserted
        // entries.
        RealmInterop.realm_dictionary_clear(rs)
        // The entries are taken from the value field; if it is null or not a RealmAny, the cast
        // throws after the clear and the property is left as an empty dictionary.
        realmAnyMapOperator(obj.mediator, obj.owner, rs, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
