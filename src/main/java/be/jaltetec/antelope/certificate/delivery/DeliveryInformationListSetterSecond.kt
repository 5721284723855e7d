/*
 * Sets a list property on a managed DeliveryInformation object to the list held in value, dropping
 * the old elements and copying the new ones in with the given update policy and cache.
 */
package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class DeliveryInformationListSetterSecond(private val obj: RealmObjectReference<DeliveryInformation>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) :
    Function1<RealmAny, Any> {
    override fun invoke(realmValue: RealmAny): Any {
        val realmPointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Without this clear, insertAll at index 0 would put the new elements ahead of the old
        // ones instead of replacing them.
        RealmInterop.realm_list_clear(realmPointer)
        return realmAnyListOperator(
            (obj).mediator,
            (obj).owner,
            realmPointer,
            false,
            false,
        ).insertAll(
            0,
            ((value) as RealmAny).asList(),
            updatePolicy,
            cache,
        )
    }

}
