/*
 * Replaces a RealmAny property's contents with a list: the property at key becomes a native list,
 * which is emptied and then refilled from value starting at index 0. The suppression lets the file
 * use Realm's internal API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class ControlInformationListSetter319(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
  public override fun invoke(realmValue: RealmAny): Any {
    val nativePointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Clearing first makes the write a full replacement, not an append.
    RealmInterop.realm_list_clear(nativePointer)
    // value must be a RealmAny, or the cast throws.
    return realmAnyListOperator(obj.mediator, obj.owner, nativePointer, false, false)
      .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
