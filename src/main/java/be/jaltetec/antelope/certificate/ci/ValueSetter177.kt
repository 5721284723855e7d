/*
 * Writes an already converted RealmValue straight into one property of a managed Realm object,
 * chosen by the reference and key captured at construction.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

class ValueSetter177: kotlin.Function1<RealmValue, kotlin.Unit> {
  override operator fun invoke(realmValue: RealmValue): kotlin.Unit {
    RealmObjectHelper.setValueTransportByKey(
        this@ValueSetter177.obj,
        PropertyKey(this@ValueSetter177.key),
        realmValue
    )
  }
  
  private val obj: RealmObjectReference<out BaseRealmObject>
  
  /**
   * Raw key, wrapped in a PropertyKey on every call.
   */
  private val key: Long
  
  constructor(obj: RealmObjectReference<out BaseRealmObject>, key: Long) : super() {
    this.obj = obj
    this.key = key
  }
}
