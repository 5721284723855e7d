/*
 * Writes a realm object link into a Diagnostic property from a RealmAny. The object is first
 * checked and, when unmanaged, imported into the same realm as the Diagnostic. Its managed
 * reference then goes to the native setter through a transport built by a memory-tracking
 * allocator, which is freed afterwards whatever the outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.diagnostic

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Stores the realm object held by a [RealmAny] in the property with the given key,
 * copying it into the realm first when it is unmanaged.
 */
public class DiagnosticSetValueObject(
    private val obj: RealmObjectReference<Diagnostic>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> {
    override fun invoke(realmAny: RealmAny) {
        var value: BaseRealmObject? = realmAny.asRealmObject(BaseRealmObject::class)
        // Stops before any import when the target Diagnostic is no longer valid.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val reference = value.realmObjectReference
            if (reference != null) {
                // A managed object must share the exact realm reference of the target, so an
                // object read from another realm or version is rejected here.
                if (reference.owner != owner) {
                    throw IllegalArgumentException(
                        "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit."
                    )
                }
            } else {
                // An unmanaged object is copied into the target's live realm under updatePolicy,
                // and the managed copy replaces value for the write below.
                value = copyToRealm(
                    mediator,
                    owner.asValidLiveRealmReference(),
                    value,
                    updatePolicy,
                    cache
                )
            }
        } else {
            value = null
        }
        // When value is null, a null reference is handed to the transport.
        val managedReference: RealmObjectInterop? = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(managedReference)
            )
        } finally {
            // Freeing in finally releases the transport memory even when the native set throws.
            allocator.free()
        }
    }
}
