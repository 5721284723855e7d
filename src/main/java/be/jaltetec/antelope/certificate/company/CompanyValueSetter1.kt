/*
 * Builds a setter that writes an already converted RealmValue into a Company property by key.
 */
package be.jaltetec.antelope.certificate.company

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

/**
 * No validity check or conversion happens here, and the value goes straight to
 * setValueTransportByKey.
 */
internal inline fun CompanyValueSetter1(
    obj: RealmObjectReference<Company>,
    key: Long,
): (RealmValue) -> Unit = { realmValue: RealmValue ->
    RealmObjectHelper.setValueTransportByKey(
        obj,
        PropertyKey(key),
        realmValue,
    )
}
