/*
 * Forwards a ready-made native RealmValue unchanged to the Address property named by key; any
 * conversion or import has to happen before invoke.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

internal class AddressSetValue9(
    private val obj: RealmObjectReference<Address>,
    private val key: PropertyKey,
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) =
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
}
