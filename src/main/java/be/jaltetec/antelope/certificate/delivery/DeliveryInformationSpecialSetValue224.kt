/*
 * Overwrites a dictionary stored in the keyed property of a managed DeliveryInformation with the
 * RealmAny dictionary held in value. invoke obtains the property's dictionary handle and clears
 * it. It then copies each entry in through the realm's RealmAny map operator, together with the
 * update policy and the object cache.
 */
package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class DeliveryInformationSpecialSetValue224(
    private val obj: RealmObjectReference<DeliveryInformation>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
            val keyCollection =
                RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
            // Emptying the dictionary first means only the new entries remain, and keys that are
            // not in value do not survive.
            RealmInterop.realm_dictionary_clear(keyCollection)
            realmAnyMapOperator(
                obj.mediator,
                obj.owner,
                keyCollection,
                false,
                false,
            ).putAll(
                (value as RealmAny).asDictionary(),
                updatePolicy,
                cache,
            )
    }
}
