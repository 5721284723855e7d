/*
 * Replaces the contents of a list property on a managed LaunchInfo object. When invoked, it gets a
 * native list handle for the property identified by key, clears it, then inserts every element of
 * the list held in the captured value.
 */
package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class LaunchInfoSpecialListSetter87(
    private val obj: RealmObjectReference<LaunchInfo>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    /**
     * The list to write comes from the constructor's value, not from realmValue; a value that is
     * not a RealmAny throws ClassCastException.
     */
    override fun invoke(realmValue: RealmAny): Any {
        val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clear out old list before inserting new
        RealmInterop.realm_list_clear(pointer)
        // The update policy and the shared object cache are passed on to insertAll, and whatever
        // insertAll returns becomes this call's result.
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
