// Realm's internal API is used the same way the library's inlined setter does.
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

/**
 * Replaces a list-typed property of obj with the list wrapped in value, packaged as a RealmAny
 * callback; the new contents come from value captured at construction and are written through
 * Realm's internal list operator.
 */
class DeliveryInformationSpecialSetValue259(obj: RealmObjectReference<*>, key: Long, value: Any?, updatePolicy: UpdatePolicy, cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any? {

    val obj: RealmObjectReference<*>

    val key: Long

    val value: Any?

    val updatePolicy: UpdatePolicy

    /**
     * Caller-owned map handed to insertAll on every call, so all objects imported during one write
     * share the same map.
     */
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>

    init {
        this.obj = obj
        this.key = key
        this.value = value
        this.updatePolicy = updatePolicy
        this.cache = cache
    }

    public override fun invoke(realmValue: RealmAny): Any? {
        // realm_set_list makes the property at key a list and returns its native pointer;
        // PropertyKey wraps the raw Long key for the interop call.
        val list: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first turns the insert into a full replacement: with old contents [x, y] and
        // value [a, b], the property ends as [a, b], not [a, b, x, y].
        RealmInterop.realm_list_clear(list)
        val realmList = realmAnyListOperator(
            obj.mediator,
            obj.owner,
            list,
            false,
            false
        )

        // value must be a RealmAny holding a list, otherwise the cast throws after the clear above
        // has already run; inserting at 0 into the emptied list keeps value's order, and the
        // result of insertAll is returned as is.
        val insertAll = realmList.insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
        // Insert starts at index = 0

        return insertAll
    }
}
