/*
 * Replaces a RealmAny property's contents with a dictionary: the property at key becomes a native
 * dictionary, which is emptied and then filled with every entry of value. The suppression lets the
 * file use Realm's internal API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class ControlInformationMapSetter32(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
  public override fun invoke(realmValue: RealmAny): Unit {
    val nativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // Clearing first drops keys absent from the new dictionary instead of merging with them.
    RealmInterop.realm_dictionary_clear(nativePointer)
    // value must be a RealmAny, or the cast throws.
    realmAnyMapOperator(obj.mediator, obj.owner, nativePointer, false, false)
      .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
