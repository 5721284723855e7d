/*
 * Replaces the list stored under one property of a DeliveryInformation object with the elements of
 * the RealmAny list held in value. The property's native list is fetched and emptied, then
 * refilled from index 0 with the update policy and cache given at construction. Whatever insertAll
 * returns becomes the function's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class DeliveryInformationSpecialSetValue287 (
        private val obj: RealmObjectReference<DeliveryInformation>,
        private val key: Long,
        private val value: Any?,
        private val updatePolicy: UpdatePolicy,
        private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
): (RealmAny) -> Any {

        public override fun invoke(realmValue: RealmAny): Any {
                val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
                // Clearing first leaves exactly the new elements: an old [a, b, c] with a new [x,
                // y] ends as [x, y], not [x, y, a, b, c].
                RealmInterop.realm_list_clear(pointer)
                // The cast below needs value to be a non-null RealmAny that holds a list.
                return realmAnyListOperator(
                                obj.mediator,
                                obj.owner,
                                pointer,
                                false,
                                false
                        ).insertAll(
                                0,
                                (value as RealmAny).asList(),
                                updatePolicy,
                                cache
                        )
        }
}
