/*
 * Sets the property under key on the referenced object to a dictionary and copies in every entry
 * of the RealmAny dictionary captured as value.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class ControlInformationAnyMapSetter2(
    private val `obj`: RealmObjectReference<*>,
    private val key: Long,
    private val `value`: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
  public override fun invoke(realmValue: RealmAny): Unit {
    val realmDictionary = RealmInterop.realm_set_dictionary(`obj`.objectPointer, PropertyKey(key))
    RealmInterop.realm_dictionary_clear(realmDictionary)
    // value must be a RealmAny, or the cast throws ClassCastException after the property has
    // already been set and cleared.
    realmAnyMapOperator(`obj`.mediator, `obj`.owner, realmDictionary, false, false).putAll((`value`
          as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
