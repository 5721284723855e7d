// Realm's internal accessors are called directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.RealmAny

/**
 * Overwrites the dictionary property at key with the captured value's entries, passing
 * updatePolicy and cache to putAll.
 */
internal class DeliveryInformationSetValue304(private val obj: io.realm.kotlin.internal.RealmObjectReference<DeliveryInformation>, private val key: Long, private val `value`: kotlin.Any, private val updatePolicy: UpdatePolicy, private val cache: io.realm.kotlin.internal.UnmanagedToManagedObjectCache) : kotlin.jvm.functions.Function1<io.realm.kotlin.types.RealmAny, kotlin.Unit> {
  public override fun invoke(realmValue: io.realm.kotlin.types.RealmAny) {
    // Clearing first drops keys the new map lacks. Without it, old {x: 1, y: 2} and new {y: 5}
    // would end as {x: 1, y: 5}.
    val nativePointer: NativePointer<RealmMapT> = io.realm.kotlin.internal.interop.RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    io.realm.kotlin.internal.interop.RealmInterop.realm_dictionary_clear(nativePointer)
    // The captured value is cast to RealmAny and read as a dictionary, and the cast fails for any
    // other type.
    io.realm.kotlin.internal.realmAnyMapOperator(obj.mediator, obj.owner, nativePointer, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
