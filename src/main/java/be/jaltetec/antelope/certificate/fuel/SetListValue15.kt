/*
 * Callback that replaces one mixed-type property of a Fuel object, chosen by its numeric key, with
 * a list. It makes the native list, empties it, and then inserts the elements of the RealmAny list
 * captured at construction with the update policy and the cache, and its result is insertAll's
 * return value.
 */
package be.jaltetec.antelope.certificate.fuel

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class SetListValue15 : Function1<RealmAny, Any> {
  private val obj: RealmObjectReference<Fuel>

  private val key: Long

  private val value: Any?

  private val updatePolicy: UpdatePolicy

  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>

  constructor(
    obj: RealmObjectReference<Fuel>,
    key: Long,
    value: Any?,
    updatePolicy: UpdatePolicy,
    cache: MutableMap<BaseRealmObject, BaseRealmObject>
  ) : super() {
    this.obj = obj
    this.key = key
    this.value = value
    this.updatePolicy = updatePolicy
    this.cache = cache
  }

  @Suppress(
      "invisible_member",
      "invisible_reference",
      "OPT_IN_USAGE_ERROR",
      "OPT_IN_IS_NOT_ENABLED"
  )
  override fun invoke(realmValue: RealmAny): Any {
    // Clearing before insertAll(0, ...) means the list ends up holding exactly the source elements
    // in order; a stored value that is not a list RealmAny throws.
    return RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key)).let {
        ptr ->
        RealmInterop.realm_list_clear(ptr)
        realmAnyListOperator(obj.mediator, obj.owner, ptr, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
      }
  }
}
