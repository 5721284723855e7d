/*
 * Replaces a list property of a managed Device with the elements of a RealmAny list. The
 * function's own argument is never read; the elements come from the value captured at
 * construction. They are inserted with the stored update policy and cache.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

internal class DeviceSetValueAction11(
    private val obj: RealmObjectReference<Device>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Any? {
    override fun invoke(realmValue: RealmAny): Any? {
        // Replaces the stored list with the elements of the given value
        val realmList: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_list_clear(realmList)
        // The two false flags are passed as they stand, and the result of insertAll is returned;
        // value must be a RealmAny, otherwise the cast throws.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            realmList,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
