/*
 * Overwrites a dictionary property on a managed DeliveryInformation object with the dictionary
 * held in the stored value, passing the update policy and cache to the map operator that does the
 * copy.
 */
package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class DeliveryInformationDictionarySetterSecond(private val obj: RealmObjectReference<DeliveryInformation>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) :
    Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val realmPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // After this clear and the putAll below, the dictionary holds exactly the entries of
        // value.
        RealmInterop.realm_dictionary_clear(realmPointer)
        // The cast of value to RealmAny runs only after the clear, so a value of another type, or
        // null, throws with the dictionary already emptied.
        realmAnyMapOperator(
            (obj).mediator,
            (obj).owner,
            realmPointer,
            false,
            false,
        ).putAll(
            ((value) as RealmAny).asDictionary(),
            updatePolicy,
            cache,
        )
    }

}
