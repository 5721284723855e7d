// Realm's internal API is used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the contents of a dictionary-typed property of a managed DeliveryInformation. The new
 * entries come from the value captured at construction; the RealmAny passed to invoke is not read.
 */
public class DeliveryInformationMapSetter312(
   private val `obj`: RealmObjectReference<out DeliveryInformation>,
   private val key: PropertyKey,
   private val `value`: Any,
   private val updatePolicy: UpdatePolicy,
   private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> {
   override fun invoke(p1: RealmAny) {
      // Gets the native dictionary handle for the property identified by key on the target object.
      val nativePointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(`obj`.objectPointer,
          key)
      // Clearing first drops keys that are absent from the new value. For example, if the old
      // value is {a: 1, b: 2} and value holds {b: 3}, the result is {b: 3}; without the clear, a:
      // 1 would remain.
      RealmInterop.realm_dictionary_clear(nativePointer)
      // The cast and asDictionary throw unless value is a RealmAny holding a dictionary.
      // updatePolicy and cache are passed on to putAll for converting the entries.
      realmAnyMapOperator(`obj`.mediator, `obj`.owner, nativePointer, false, false).
          putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
   }
}
