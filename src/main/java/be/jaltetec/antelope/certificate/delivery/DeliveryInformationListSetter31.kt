// Realm's internal API is used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the contents of a list-typed property of a managed DeliveryInformation. The new
 * elements come from the value captured at construction; the RealmAny passed to invoke is not
 * read.
 */
public class DeliveryInformationListSetter31(
   private val `obj`: RealmObjectReference<out DeliveryInformation>,
   private val key: PropertyKey,
   private val `value`: Any,
   private val updatePolicy: UpdatePolicy,
   private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Any?> {
   override fun invoke(p1: RealmAny): Any? {
      // Gets the native list handle for the property identified by key on the target object.
      val nativePointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(`obj`.objectPointer,
          key)
      // Clearing first means the property ends up holding only the new elements. For example, if
      // the old list is [a, b] and value holds [c], the result is [c] rather than [c, a, b].
      RealmInterop.realm_list_clear(nativePointer)
      // Inserting at index 0 into the now-empty list keeps the source order, and insertAll's
      // result is returned. The cast and asList throw unless value is a RealmAny holding a list.
      // updatePolicy and cache are passed on for converting the elements.
      return realmAnyListOperator(`obj`.mediator, `obj`.owner, nativePointer, false,
          false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
   }
}
