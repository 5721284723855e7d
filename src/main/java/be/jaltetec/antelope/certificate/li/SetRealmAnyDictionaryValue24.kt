/*
 * Makes a dictionary property of a managed object hold exactly the entries of the RealmAny given
 * at construction. It gets a native dictionary handle for the property, clears it, and refills it
 * through Realm's RealmAny map operator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

class SetRealmAnyDictionaryValue24(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key)).let {
        // Clearing first means the write replaces rather than merges, so keys missing from the new
        // dictionary are dropped.
        RealmInterop.realm_dictionary_clear(it)
        // The cast throws ClassCastException when the stored value is not a RealmAny; updatePolicy
        // and cache are passed to putAll unchanged.
        realmAnyMapOperator(
            @Suppress("invisible_member", "invisible_reference")
            obj.mediator,
            @Suppress("invisible_member", "invisible_reference")
            obj.owner,
            it,
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
