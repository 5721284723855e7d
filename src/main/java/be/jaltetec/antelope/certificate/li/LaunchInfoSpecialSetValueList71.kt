/*
 * Replaces the list held in one property of a managed LaunchInfo with the elements of the captured
 * RealmAny value, clearing the old contents first and then inserting the new ones from index 0.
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

class LaunchInfoSpecialSetValueList71(
    private val `obj`: RealmObjectReference<LaunchInfo>,
    private val key: Long,
    private val `value`: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    override fun invoke(`realmValue`: RealmAny): Any {
        val ptr: NativePointer<RealmListT> = RealmInterop.realm_set_list(
            `obj`.objectPointer,
            PropertyKey(key)
        )
        // Clearing before inserting makes the result exactly the new elements: a property holding
        // [a, b] set to a value listing [c] ends as [c], not [c, a, b].
        RealmInterop.realm_list_clear(ptr)
        return realmAnyListOperator(
            `obj`.`mediator`,
            `obj`.`owner`,
            ptr,
            false,
            false
        ).insertAll(0, (`value` as RealmAny).asList(), updatePolicy, cache)
    }
}
