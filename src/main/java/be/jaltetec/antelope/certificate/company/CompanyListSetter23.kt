/*
 * Writes a captured RealmAny list into one list property of a managed Company, found by its key:
 * the native list is fetched, emptied, then refilled from index zero under the given update policy
 * and copy cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.company

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the list stored under the key with the elements of the captured value.
class CompanyListSetter23(
    private val obj: RealmObjectReference<Company>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        return RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key)).let { listPtr ->
            RealmInterop.realm_list_clear(listPtr)
            // The value is unwrapped only after the clear, so a null value throws at !! and leaves
            // the list already empty.
            realmAnyListOperator(
                obj.mediator,
                obj.owner,
                listPtr,
                false,
                false
            ).insertAll(
                index = 0,
                elements = (value as RealmAny?)?.asList()!!,
                updatePolicy = updatePolicy,
                cache = cache
            )
        }
    }
}
