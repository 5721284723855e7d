/*
 * Writes an already converted RealmValue into one property of a managed object, as a function
 * object; the object and property key are fixed at construction.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

public class ValueSetter1(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(value: RealmValue) = setTransport(value)
    /**
     * No conversion or checking happens here; the value reaches the helper unchanged.
     */
    private fun setTransport(realmValue: RealmValue) =
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
}
