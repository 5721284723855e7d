/*
 * Swaps the contents of a list property on a managed object for the elements of the captured value
 * taken as a RealmAny list. It returns whatever insertAll gives back.
 */
package be.jaltetec.antelope.certificate.signature

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class SignatureSetValue51(private val obj: RealmObjectReference<*>, private val key: Long, private val `value`: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any?> {
  public override operator fun invoke(realmValue: RealmAny): Any? {
    // The shadowed invoke argument is never read. The target list is the property at key.
    val realmValue = RealmInterop.realm_set_list(this@SignatureSetValue51.obj.objectPointer, PropertyKey(this@SignatureSetValue51.key))
    // Clearing first means no earlier element survives the write.
    RealmInterop.realm_list_clear(realmValue)
    val listOperator = realmAnyListOperator(this@SignatureSetValue51.obj.mediator, this@SignatureSetValue51.obj.owner, realmValue, false, false)
    // A null or non-RealmAny value makes this cast throw after the list is already empty.
    // Inserting at index 0 keeps the source order.
    return listOperator.insertAll(0, (this@SignatureSetValue51.`value` as RealmAny).asList(), this@SignatureSetValue51.updatePolicy, this@SignatureSetValue51.cache)
  }
}
