// Realm's internal accessors are called directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.RealmAny

/**
 * Overwrites the list property at key with the list inside the captured value, passing
 * updatePolicy and cache on to insertAll.
 */
internal class DeliveryInformationSetValue3(private val obj: io.realm.kotlin.internal.RealmObjectReference<DeliveryInformation>, private val key: Long, private val `value`: kotlin.Any, private val updatePolicy: UpdatePolicy, private val cache: io.realm.kotlin.internal.UnmanagedToManagedObjectCache) : kotlin.jvm.functions.Function1<io.realm.kotlin.types.RealmAny, kotlin.Any> {
  public override fun invoke(realmValue: io.realm.kotlin.types.RealmAny): kotlin.Any {
    // Clearing first means only the new elements remain. Otherwise, with old [1, 2] and new [3],
    // inserting at index 0 yields [3, 1, 2].
    val nativePointer: NativePointer<RealmListT> = io.realm.kotlin.internal.interop.RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    io.realm.kotlin.internal.interop.RealmInterop.realm_list_clear(nativePointer)
    // A ClassCastException is raised if the captured value is not a RealmAny; asList then supplies
    // the elements in order.
    return io.realm.kotlin.internal.realmAnyListOperator(obj.mediator, obj.owner, nativePointer, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
