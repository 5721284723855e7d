/*
 * Writes a ready-built RealmValue transport straight into one property of a managed
 * ControlInformation. The raw key is wrapped in a PropertyKey on each call, and no conversion
 * happens here.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

public class ControlInformationValueSetter469(
    private val obj: RealmObjectReference<ControlInformation>,
    private val key: Long,
) : (RealmValue) -> Unit {
  override fun invoke(realmValue: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(this.obj, PropertyKey(this.key), realmValue)
  }
}
