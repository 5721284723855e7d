/*
 * When invoked, writes an already converted RealmValue straight into one property of a managed
 * ControlInformation object, found by its numeric key. A null obj throws NullPointerException
 * before the write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

class ControlInformationSetRealmValue297(
    private val obj: RealmObjectReference<ControlInformation>?,
    private val key: Long
) : kotlin.Function1<RealmValue, kotlin.Unit> {
    override fun invoke(realmValue: RealmValue): kotlin.Unit = RealmObjectHelper.setValueTransportByKey(obj!!, PropertyKey(key), realmValue)
}
