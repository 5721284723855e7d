/*
 * Replaces the dictionary in one property of a managed ControlInformation with the dictionary
 * inside the captured value. The realmValue argument passed to invoke is never read.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class ControlInformationSetValue136(
  private val obj: RealmObjectReference<ControlInformation>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  public override fun invoke(realmValue: RealmAny) {
    val mapInterop: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer,
        PropertyKey(key))
    // Clearing first makes putAll a full replacement, so keys missing from the new dictionary do
    // not stay behind.
    RealmInterop.realm_dictionary_clear(mapInterop)
    // Throws ClassCastException when the captured value is not a RealmAny.
    realmAnyMapOperator(obj.mediator, obj.owner, mapInterop, false, false).putAll((value as
        RealmAny).asDictionary(), updatePolicy, cache)
  }
}
