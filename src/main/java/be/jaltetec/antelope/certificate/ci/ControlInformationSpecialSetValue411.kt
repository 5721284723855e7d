/*
 * Rebuilds a RealmAny list field on a managed ControlInformation as a function over RealmAny. The
 * field is set to a list, emptied, then refilled from the captured value starting at index 0, with
 * updatePolicy and cache forwarded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the list stored under [key] with the elements of the captured RealmAny list.
 */
class ControlInformationSpecialSetValue411(private val obj: RealmObjectReference<ControlInformation>, private val key: Long, private val value: kotlin.Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>): (RealmAny) -> kotlin.Any {
    override fun invoke(realmValue: RealmAny): kotlin.Any {
        val listPtr: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first means insertAll at 0 yields exactly the source order: a field holding
        // three elements, written with a value holding x and y, ends as x, y.
        RealmInterop.realm_list_clear(listPtr)
        // realmValue is unused, the cast throws ClassCastException for a non-RealmAny value, and
        // insertAll's result is returned unchanged.
        return realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
