/*
 * Writes an already converted RealmValue into the property of the managed Diagnostic at key, doing
 * no checks or conversion of its own and leaving all work to setValueTransportByKey.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.diagnostic

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class DiagnosticSpecialSetValue33(private val obj: RealmObjectReference<Diagnostic>, private val key: Long) : Function1<RealmValue,Unit> {
    override operator fun invoke(realmValue: RealmValue) {
      RealmObjectHelper.setValueTransportByKey(
          obj,
          PropertyKey(key),
                      realmValue
      )
    }
  }
