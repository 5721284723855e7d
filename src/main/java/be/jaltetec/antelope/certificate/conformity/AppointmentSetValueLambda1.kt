/*
 * Writes an already built RealmValue into one property of a managed Realm object, picked by its
 * numeric key; the file-level suppression lets it call Realm's internal helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.conformity

class AppointmentSetValueLambda1(
  private val obj: io.realm.kotlin.internal.RealmObjectReference<*>,
  private val key: kotlin.Long
) : kotlin.jvm.functions.Function1<io.realm.kotlin.internal.interop.RealmValue, kotlin.Unit> {
  override operator fun invoke(realmValue: io.realm.kotlin.internal.interop.RealmValue) {
    // Each call wraps the stored Long key in a PropertyKey and passes the value on without
    // converting it.
    io.realm.kotlin.internal.RealmObjectHelper.setValueTransportByKey(obj, io.realm.kotlin.internal.interop.PropertyKey(key), realmValue)
  }
}
