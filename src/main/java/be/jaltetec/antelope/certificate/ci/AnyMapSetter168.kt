/*
 * Writes a dictionary property of a managed Realm object from a RealmAny dictionary captured at
 * construction, with the target object, property key, update policy and cache. Each invoke gets a
 * dictionary pointer through realm_set_dictionary, empties it, then copies the source entries in
 * with putAll.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class AnyMapSetter168: kotlin.Function1<RealmAny, kotlin.Unit> {
  override operator fun invoke(realmValue: RealmAny): kotlin.Unit {
    val myRealmDictionaryPointer = RealmInterop.realm_set_dictionary(this@AnyMapSetter168.obj.objectPointer, PropertyKey(this@AnyMapSetter168.key))
    // Clearing first drops keys missing from the source: a source holding keys x and y leaves
    // exactly those two.
    RealmInterop.realm_dictionary_clear(myRealmDictionaryPointer)
    // Reads the captured value, not the argument; the cast throws ClassCastException when it is
    // not a RealmAny.
    realmAnyMapOperator(
        this@AnyMapSetter168.obj.mediator,
        this@AnyMapSetter168.obj.owner,
        myRealmDictionaryPointer,
        false,
        false
    ).putAll((this@AnyMapSetter168.`value` as RealmAny).asDictionary(), this@AnyMapSetter168.updatePolicy, this@AnyMapSetter168.cache)
  }
  
  private val obj: RealmObjectReference<out BaseRealmObject>
  
  private val key: Long
  
  private val `value`: kotlin.Any
  
  private val updatePolicy: UpdatePolicy
  
  private val cache: UnmanagedToManagedObjectCache
  
  constructor(obj: RealmObjectReference<out BaseRealmObject>, key: Long, `value`: kotlin.Any, updatePolicy: UpdatePolicy, cache: UnmanagedToManagedObjectCache) : super() {
    this.obj = obj
    this.key = key
    this.`value` = `value`
    this.updatePolicy = updatePolicy
    this.cache = cache
  }
}
