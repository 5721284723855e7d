/*
 * Replaces the dictionary stored under one property of a DeliveryInformation object with the
 * entries of the RealmAny dictionary held in value. The property's native map is fetched and
 * emptied, then refilled with putAll, using the update policy and cache given at construction;
 * nothing is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class DeliveryInformationSpecialSetValue296 (
        private val obj: RealmObjectReference<DeliveryInformation>,
        private val key: Long,
        private val value: Any?,
        private val updatePolicy: UpdatePolicy,
        private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
): (RealmAny) -> Unit {

        public override fun invoke(realmValue: RealmAny) {
                val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
                // Without this clear, keys missing from the new dictionary would survive: an old
                // {a=1} with a new {b=2} ends as {b=2}, not {a=1, b=2}.
                RealmInterop.realm_dictionary_clear(pointer)
                // The cast below needs value to be a non-null RealmAny that holds a dictionary.
                realmAnyMapOperator(
                                obj.mediator,
                                obj.owner,
                                pointer,
                                false,
                                false
                        ).putAll(
                                (value as RealmAny).asDictionary(),
                                updatePolicy,
                                cache
                        )
        }
}
