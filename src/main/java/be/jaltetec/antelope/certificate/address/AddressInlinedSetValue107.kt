/*
 * Overwrites a key-addressed list property of a managed Realm object with the elements of the
 * RealmAny captured at construction, and returns whatever insertAll returns. The native list is
 * obtained, cleared and refilled in that order.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class AddressInlinedSetValue107 (private val `obj`: RealmObjectReference<*>, private val `key`: Long, private val `value`: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any?> {
  public override fun invoke(realmValue: RealmAny): Any? {
    // Replaces the stored list with the elements of the given value
    val listPointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(`obj`.objectPointer, PropertyKey(`key`))
    // Without this clear, insertAll at index 0 would put the new elements in front of the old
    // ones.
    RealmInterop.realm_list_clear(listPointer)
    return realmAnyListOperator(`obj`.mediator, `obj`.owner, listPointer, false, false)
            .insertAll(0, (`value` as RealmAny).asList(), updatePolicy, cache)
  }
}
