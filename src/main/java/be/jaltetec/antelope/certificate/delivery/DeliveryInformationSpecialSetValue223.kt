/*
 * Replaces the contents of a list held in one property of a managed DeliveryInformation with the
 * elements of the RealmAny list in value. invoke gets a list handle for the property and clears
 * it. It then inserts all new elements through the realm's RealmAny list operator and returns the
 * operator's result.
 */
package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class DeliveryInformationSpecialSetValue223(
    private val obj: RealmObjectReference<DeliveryInformation>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Any> {
    override fun invoke(realmValue: RealmAny): Any {
            val keyCollection =
                RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
            // Without this clear, the old elements would stay in front of or around the inserted
            // ones, and the property would not be a replacement.
            RealmInterop.realm_list_clear(keyCollection)
            // Inserting at index 0 into the emptied list keeps the elements in the source list's
            // order, and a null or non-RealmAny value makes the cast below throw after the clear.
            return realmAnyListOperator(
                obj.mediator,
                obj.owner,
                keyCollection,
                false,
                false,
            ).insertAll(
                0,
                (value as RealmAny).asList(),
                updatePolicy,
                cache,
            )
    }
}
