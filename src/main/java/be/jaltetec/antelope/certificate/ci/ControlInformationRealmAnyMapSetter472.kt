/*
 * Stores a dictionary in a mixed-type property of a managed ControlInformation, taking its entries
 * from the RealmAny kept in value and not from the argument of invoke. realm_set_dictionary
 * returns the dictionary at the key. That dictionary is cleared and then filled with putAll, which
 * receives the stored update policy and cache.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class ControlInformationRealmAnyMapSetter472(
    private val obj: RealmObjectReference<ControlInformation>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
    val dictionary: NativePointer<RealmMapT> =
      RealmInterop.realm_set_dictionary(this.obj.objectPointer, PropertyKey(this.key))
    // Emptying the dictionary first means putAll produces exactly value's entries, with no keys
    // left over from earlier content.
    RealmInterop.realm_dictionary_clear(dictionary)
    realmAnyMapOperator(
      this.obj.mediator,
      this.obj.owner,
      dictionary,
      false,
      false
    ).putAll((this.value as RealmAny).asDictionary(), this.updatePolicy, this.cache)
  }
}
