/*
 * Rewrites a list-valued property on a managed object. invoke gets the native list for `key` on
 * `obj`, empties it, and inserts every element of the list held by `value` through the list
 * operator. `updatePolicy` and `cache` are passed through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.measurement

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmObject

// Helper to set a list directly on the property identified by `key`.
internal class ListValueSetter(
    private val obj: RealmObjectReference<out RealmObject>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Any> {
    override operator fun invoke(realmValue: RealmAny): Any {
        val listPointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Emptying the list first turns the insert into a replacement, so a list of 5 replaced by
        // one of 2 ends with 2 elements instead of 7.
        RealmInterop.realm_list_clear(listPointer)
        // Inserting at index 0 into the now-empty list keeps the source order. The operator's
        // insertAll result is what invoke returns.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            listPointer,
            false,
            false,
        ).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
