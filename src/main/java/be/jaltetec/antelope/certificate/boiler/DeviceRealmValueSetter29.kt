/*
 * Writes an already converted RealmValue into one property of a managed Realm object, chosen by a
 * property key fixed at construction; the file-level suppression gives access to internal
 * io.realm.kotlin declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

public class DeviceRealmValueSetter29(
    `$self`: RealmObjectReference<*>,
    propertyKey: Long
) : (RealmValue) -> Unit {
    private val `$self`: RealmObjectReference<*>

    private val propertyKey: Long

    init {
        this.`$self` = `$self`
        this.propertyKey = propertyKey
    }

    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(`$self`, PropertyKey(propertyKey), realmValue)
    }
}
