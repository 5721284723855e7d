/*
 * Rebuilds a list property on a managed object. The native list for the key is fetched and
 * cleared. The setter's RealmAny list is then inserted at index 0 through a list operator bound to
 * the object's mediator and owner. The operator's result is returned as Any.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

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
 * The value field is the list source; updatePolicy and cache go straight to insertAll.
 */
class LaunchInfoSetter59(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        // Replaces the stored list with the elements of the assigned RealmAny
        val unmanagedList: NativePointer<RealmListT> =
            RealmInterop.realm_set_list(
                obj.objectPointer,
                PropertyKey(key),
            )
        // Without this clear, index-0 insertion would prepend: stored [p] plus assigned [q, r]
        // would become [q, r, p].
        RealmInterop.realm_list_clear(unmanagedList)
        // The cast and asList run after the clear, so a failure in either leaves the list emptied.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            unmanagedList,
            false,
            false,
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
