/*
 * Wraps a direct property write as a callable: invoke passes the given value transport straight to
 * the object helper under the property key, with no conversion, copying or allocation of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

// Writes an already converted value transport to the property key.
class RealmTransportSetter149(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
) : (RealmValue) -> Unit {

	override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
	}

}
