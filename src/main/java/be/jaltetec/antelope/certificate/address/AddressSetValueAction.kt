package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

// Writes a transport value to the property with the given key on the managed object.
internal class AddressSetValueAction(
    private val obj: RealmObjectReference<Address>,
    private val key: PropertyKey
) : (RealmValue) -> Unit {

    /**
     * Lets this action stand in wherever a (RealmValue) -> Unit is expected, forwarding to
     * setValue.
     */
    override fun invoke(p1: RealmValue) {
        setValue(p1)
    }

    /**
     * Writes by property key, so the key must belong to Address and obj must still be managed.
     */
    fun setValue(realmValue: RealmValue) = RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
}
