/*
 * Sets a RealmAny property that holds an object link on a managed Diagnostic. invoke reads the
 * object out of realmValue, then makes sure it is managed by the same realm version as the
 * Diagnostic: a managed object from another version is rejected and an unmanaged one is copied in
 * with copyToRealm, using updatePolicy and cache. The resulting reference, or null, is wrapped in
 * an object transport from a scratch allocator and written at key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.diagnostic

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class DiagnosticSpecialSetValue34(private val obj: RealmObjectReference<Diagnostic>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny,Unit> {
    override operator fun invoke(realmValue: RealmAny) {
        val reference = obj
        val value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        reference.checkValid()
        val mediator: Mediator = reference.mediator
        val owner: RealmReference = reference.owner
        // Managed objects must belong to the same realm version; unmanaged ones are copied in first
        val managedValue: BaseRealmObject? = if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                value
            } else {
                // The managed copy returned here, not value itself, is what gets linked.
                copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        } else {
            null
        }
        // A null value reaches this line as a null reference, so no copy is made and null is what
        // goes into the transport.
        val transportReference = managedValue?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                reference,
                PropertyKey(key),
                allocator.realmObjectTransport(transportReference)
            )
        } finally {
            // The allocator owns the transport's native memory; freeing it in finally releases
            // that memory even when setValueTransportByKey throws, and only after the write has
            // used it.
            allocator.free()
        }
    }
  }
