/*
 * Replaces the contents of a dictionary property on a managed Address with the dictionary held in
 * a captured RealmAny, as a one-argument callback. The callback's own argument is unused, and the
 * entries come from the value given to the constructor.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class AddressDictionarySetter12(private val obj: RealmObjectReference<Address>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    val nativePointer = RealmInterop.realm_set_dictionary(obj.`objectPointer`, PropertyKey(key))
    // Clearing first makes this a full replacement rather than a merge, so keys missing from the
    // new dictionary do not survive.
    RealmInterop.realm_dictionary_clear(nativePointer)
    realmAnyMapOperator(obj.`mediator`, obj.`owner`, nativePointer, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
