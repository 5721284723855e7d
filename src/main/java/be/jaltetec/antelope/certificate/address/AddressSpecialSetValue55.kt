/*
 * Replaces the Address field named by key with a fresh list and fills it from the constructor's
 * value, which is cast to RealmAny; the invoke argument is never read. The result of the insertion
 * is returned, and updatePolicy and cache go through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the list stored in the field with the elements of the given RealmAny value.
class AddressSpecialSetValue55(val `obj`:RealmObjectReference<Address>, val key: Long, val value: Any?, val updatePolicy: UpdatePolicy, val cache: MutableMap<BaseRealmObject, BaseRealmObject>): (RealmAny) -> Any {
    override operator fun invoke(realmValue: RealmAny): Any {
        val list: NativePointer<RealmListT> = RealmInterop.realm_set_list(`obj`.objectPointer, PropertyKey(key))
        // Clearing first means no earlier element survives, so the field holds only the new
        // elements.
        RealmInterop.realm_list_clear(list)
        // Inserting at index 0 into the now empty list keeps the source order, so a source of [a,
        // b] ends up as [a, b].
        return realmAnyListOperator(`obj`.mediator, `obj`.owner, list, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
