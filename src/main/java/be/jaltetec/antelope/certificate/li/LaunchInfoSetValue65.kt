/*
 * Passes a ready-made RealmValue straight to the property named by the captured key on a managed
 * LaunchInfo, with no conversion, owner check or memory handling here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class LaunchInfoSetValue65(private val `$obj`: RealmObjectReference<LaunchInfo>, private val `$key`: Long) : (RealmValue) -> Unit {
  override fun invoke(realmValue: RealmValue): Unit {
    RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), realmValue)
  }
}
