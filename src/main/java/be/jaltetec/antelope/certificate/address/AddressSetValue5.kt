/*
 * Sets the property identified by key on the target object from a value that is already in native
 * transport form.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

class AddressSetValue5(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
) : (RealmValue) -> Unit {
    /**
     * The value is written as given, with no validation or copy step in this class.
     */
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }

}
