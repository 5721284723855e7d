/*
 * Wraps a list write as a callable taking a RealmAny: invoke points the property at a native list,
 * empties it, then copies in the elements held by value, passing on the update policy and the
 * shared copy cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the list stored under the property key with the elements of the RealmAny list in value.
class RealmListSetter151(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
	private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {

	override fun invoke(realmValue: RealmAny): Any {
        val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first means no earlier elements survive, so inserting at index 0 leaves the
        // list in the same order as the source.
        RealmInterop.realm_list_clear(pointer)
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
	}

}
