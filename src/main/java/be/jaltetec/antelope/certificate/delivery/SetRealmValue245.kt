/*
 * Writes an already built RealmValue transport straight into the property of a managed object
 * selected by the constructor's key, with no conversion or checks of its own.
 */
package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Setter writing a RealmValue transport directly under [key].
 */
public class SetRealmValue245(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
