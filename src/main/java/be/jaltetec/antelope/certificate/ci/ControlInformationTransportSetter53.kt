// Realm internal API is used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes a ready-made RealmValue straight into one property of a managed object, addressed by its
 * column key, without conversion or import. The caller must supply a value matching the property's
 * type.
 */
public class ControlInformationTransportSetter53(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
) : (RealmValue) -> Unit {
  public override fun `invoke`(realmValue: RealmValue): Unit {
    RealmObjectHelper.setValueTransportByKey(this.obj, PropertyKey(this.key), realmValue)
  }
}
