/*
 * Writes a list property of a managed Realm object from a RealmAny list captured at construction,
 * along with the target object, property key, update policy and object cache. Each invoke gets a
 * list pointer at the key through realm_set_list, empties it and inserts the source elements from
 * index 0.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class AnyListSetter167: kotlin.Function1<RealmAny, kotlin.Any> {
  override operator fun invoke(realmValue: RealmAny): kotlin.Any {
    val myRealmListPointer = RealmInterop.realm_set_list(this@AnyListSetter167.obj.objectPointer, PropertyKey(this@AnyListSetter167.key))
    // Clearing first makes the result equal the source: a source of [a, b, c] yields exactly three
    // entries in that order.
    RealmInterop.realm_list_clear(myRealmListPointer)
    // Reads the captured value, not the argument; the cast throws ClassCastException when it is
    // not a RealmAny.
    return realmAnyListOperator(
        this@AnyListSetter167.obj.mediator,
        this@AnyListSetter167.obj.owner,
        myRealmListPointer,
        false,
        false
    ).insertAll(0, (this@AnyListSetter167.`value` as RealmAny).asList(), this@AnyListSetter167.updatePolicy, this@AnyListSetter167.cache)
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
