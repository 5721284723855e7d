/*
 * Callback that turns one mixed-type property of a Fuel object, chosen by its numeric key, into a
 * dictionary holding the entries of the RealmAny given at construction. It creates the native
 * dictionary, clears it, and then bulk-inserts the entries with the stored update policy and the
 * shared cache.
 */
package be.jaltetec.antelope.certificate.fuel

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class SetDictValue16 : Function1<RealmAny, Unit> {
  private val obj: RealmObjectReference<Fuel>

  private val key: Long

  private val value: Any?

  private val updatePolicy: UpdatePolicy

  /**
   * The cache goes to putAll unchanged, so callers share it across the copies they make.
   */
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
  override fun invoke(realmValue: RealmAny) {
    // The stored value is used, not realmValue; it is cast to RealmAny and read as a dictionary,
    // which throws for any other type, and clearing first drops any leftover entries.
    RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key)).let {
        ptr ->
        RealmInterop.realm_dictionary_clear(ptr)
        realmAnyMapOperator(obj.mediator, obj.owner, ptr, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
      }
  }
}
