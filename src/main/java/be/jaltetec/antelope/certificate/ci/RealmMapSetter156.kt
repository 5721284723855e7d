/*
 * Wraps a dictionary write as a callable taking a RealmAny: invoke points the property at a native
 * dictionary, empties it, then puts in every entry held by value, passing on the update policy and
 * the shared copy cache; nothing is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary stored under the property key with the entries of the RealmAny dictionary in value.
class RealmMapSetter156(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
	private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {

	override fun invoke(realmValue: RealmAny) {
        val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first drops keys missing from the new dictionary, so the result holds only the
        // source entries.
        RealmInterop.realm_dictionary_clear(pointer)
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
	}

}
