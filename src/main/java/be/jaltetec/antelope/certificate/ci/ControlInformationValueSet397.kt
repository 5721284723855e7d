// Calls into realm-kotlin internals that its inline setValue expands to.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey

/**
 * Stores a ready RealmValue into one property of a managed object, chosen by the captured key, by
 * passing it straight to the object helper's transport setter without any conversion.
 */
class ControlInformationValueSet397(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) : Function1<io.realm.kotlin.internal.interop.RealmValue, Unit> {
  public override fun invoke(realmValue: io.realm.kotlin.internal.interop.RealmValue) {
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
