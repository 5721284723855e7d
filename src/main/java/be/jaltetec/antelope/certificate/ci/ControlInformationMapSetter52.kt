// Realm internal API is used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Overwrites a dictionary property of a managed object, addressed by column key, with the entries
 * of a RealmAny dictionary. The old entries are dropped and the new ones are put in one call,
 * using the caller's update policy and object cache.
 */
public class ControlInformationMapSetter52(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val `value`: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  public override fun invoke(realmValue: RealmAny): Unit {
    val transfer_informationMap = RealmInterop.realm_set_dictionary(this.obj.`objectPointer`, PropertyKey(this.key))
    RealmInterop.realm_dictionary_clear(transfer_informationMap)
    // The cast needs value to be a RealmAny, and it runs after the clear. A wrong value type
    // therefore fails with the dictionary already emptied.
    realmAnyMapOperator(this.obj.mediator, this.obj.owner, transfer_informationMap, false,
        false).putAll((this.`value` as RealmAny).asDictionary(), this.updatePolicy, this.cache)
  }
}
