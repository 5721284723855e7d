// Reaches into Realm's internal API, the way Realm's generated accessors do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary stored under the property key with the entries of the given RealmAny value.
@PublishedApi
internal class DeviceSetValue20 : Function1<RealmAny, Unit> {
    /**
     * Object whose property is replaced; invoke reads its objectPointer, mediator and owner.
     */
    private val obj: RealmObjectReference<Device>
    private val cache: UnmanagedToManagedObjectCache
    /**
     * Raw property key, wrapped in a new PropertyKey on each call.
     */
    private val key: Long
    private val value: Any?
    private val updatePolicy: UpdatePolicy
    /**
     * The entries come from the value held since construction, which must be a RealmAny holding a
     * dictionary; null or any other value makes the cast or asDictionary throw.
     */
    public override fun invoke(realmValue: RealmAny) {
        // Sets the property to a dictionary and returns a native handle for the clear and putAll
        // below.
        val nativePointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(
            obj.objectPointer,
            PropertyKey(key)
        )
        // Clearing first ensures that only the new entries remain afterwards.
        RealmInterop.realm_dictionary_clear(nativePointer)
        // putAll writes each entry under updatePolicy and forwards cache for any objects it must
        // copy in.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        ).putAll(
            (value as RealmAny).asDictionary(),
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
