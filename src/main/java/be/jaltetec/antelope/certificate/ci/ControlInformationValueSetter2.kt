/*
 * Stores a ready RealmValue in the keyed property of the referenced object, so any conversion from
 * Kotlin values has to happen before invoke is called.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

public class ControlInformationValueSetter2(private val `obj`: RealmObjectReference<*>, private val key: Long) : Function1<RealmValue, Unit> {
    public override fun invoke(realmValue: RealmValue): Unit {
        RealmObjectHelper.setValueTransportByKey(`obj`, PropertyKey(key), realmValue)
    }
}
