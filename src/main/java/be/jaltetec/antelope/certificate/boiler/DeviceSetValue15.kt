// Reaches into Realm's internal API, the way Realm's generated accessors do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

// Replaces the list stored under the property key with the elements of the given RealmAny value.
@PublishedApi
internal class DeviceSetValue15 : Function1<RealmAny, Any> {
    /**
     * Object whose property is replaced; invoke reads its objectPointer, mediator and owner.
     */
    private val obj: RealmObjectReference<Device>
    private val cache: UnmanagedToManagedObjectCache
    private val key: Long
    private val value: Any?
    private val updatePolicy: UpdatePolicy
    /**
     * Returns whatever insertAll reports; the elements come from the value captured at
     * construction, which must be a RealmAny holding a list, or the cast or asList throws.
     */
    public override fun invoke(realmValue: RealmAny): Any {
        // Sets the property to a list and returns a native handle used by the clear and insert
        // below.
        val nativePointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(
            obj.objectPointer,
            PropertyKey(key)
        )
        // Clearing first means that inserting at index 0 yields only the new elements, in their
        // original order.
        RealmInterop.realm_list_clear(nativePointer)
        // insertAll writes each element under updatePolicy and passes cache on for objects it must
        // copy in.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        ).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }

    public constructor(
        obj: RealmObjectReference<Device>,
        key: Long,
        value: Any?,
        updatePolicy: UpdatePolicy,
        cache: UnmanagedToManagedObjectCache
    ) {
        this.obj = obj
        this.key = key
        this.value = value
        this.updatePolicy = updatePolicy
        this.cache = cache
    }
}
