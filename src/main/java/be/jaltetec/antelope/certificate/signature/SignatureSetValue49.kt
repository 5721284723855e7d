/*
 * Passes a ready RealmValue transport straight to RealmObjectHelper for the property at the stored
 * key of the held object. It does no checks or conversion of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.signature

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

public class SignatureSetValue49(private val obj: RealmObjectReference<*>, private val key: Long) : Function1<RealmValue, Unit> {
  public override operator fun invoke(realmValue: RealmValue): Unit {
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
