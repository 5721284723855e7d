/*
 * Writes an already converted RealmValue directly to the property at key on obj. This class does
 * no checking or copying of its own.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

public class BoilerSetValueByKey229(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey
) : Function1<RealmValue, Unit> {
    public override operator fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
