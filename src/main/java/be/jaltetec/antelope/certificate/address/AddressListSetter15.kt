/*
 * Replaces the contents of a list property on a managed Address with the list held in a captured
 * RealmAny, as a one-argument callback that returns insertAll's result. The callback's own
 * argument is unused.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class AddressListSetter15(private val obj: RealmObjectReference<Address>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any> {
  override fun invoke(realmValue: RealmAny): Any {
    val nativePointer = RealmInterop.realm_set_list(obj.`objectPointer`, PropertyKey(key))
    RealmInterop.realm_list_clear(nativePointer)
    // Inserting at index 0 of the just-cleared list keeps the items in their source order.
    return realmAnyListOperator(obj.`mediator`, obj.`owner`, nativePointer, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
