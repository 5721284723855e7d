// Realm's internal accessors are called directly, as its inlined setValue does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces a list property of a managed Realm object with the elements of a RealmAny list captured
 * at construction. Each call gets the native list under key, clears it, and inserts all captured
 * elements from index 0, so the stored list matches the source in order and length.
 */
class BoilerRealmListSetter279(private val obj: RealmObjectReference<out BaseRealmObject>, private val key: PropertyKey, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any> {
    override fun invoke(realmValue: RealmAny): Any {
        // The native list handle is obtained per call, never cached in a field.
        val nativePointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, key)
        // After the clear the list is empty, which is why inserting at index 0 preserves the
        // source order.
        RealmInterop.realm_list_clear(nativePointer)
        // Returns whatever insertAll reports; the cast throws ClassCastException if value is not a
        // RealmAny.
        return realmAnyListOperator(obj.mediator, obj.owner, nativePointer, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
