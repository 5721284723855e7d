/*
 * Acts as a function object that rewrites one list property. invoke gets a native list handle for
 * the key and empties it. It then inserts the elements of value through a RealmAny list operator
 * built from the object's mediator and owner, passing updatePolicy and cache, and returns the
 * result of insertAll.
 */
package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the list stored under [key] with the elements of [value].
 */
internal class DeliveryInformationSpecialSetter27(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val listPointer = RealmInterop.realm_set_list(
            obj.objectPointer,
            PropertyKey(key)
        )
        RealmInterop.realm_list_clear(listPointer)
        // Inserting at index 0 into the emptied list keeps source order, so elements a, b and c
        // end at indices 0, 1 and 2. The cast throws ClassCastException unless value is a
        // RealmAny.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            listPointer,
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
