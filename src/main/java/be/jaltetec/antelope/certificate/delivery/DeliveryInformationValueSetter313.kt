// Realm's internal API is used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes an already-converted RealmValue directly into the property identified by key on obj.
 */
public class DeliveryInformationValueSetter313(
   private val `obj`: RealmObjectReference<out DeliveryInformation>,
   private val key: PropertyKey
) : Function1<RealmValue, Unit> {
   /**
    * No conversion, copy, ownership check or allocator is used here, so p1 is stored exactly as
    * the caller built it.
    */
   override fun invoke(p1: RealmValue) {
      RealmObjectHelper.setValueTransportByKey(`obj`, key, p1)
   }
}
