/*
 * Replaces the list in one LaunchInfo property with the list held in value, ignoring the
 * realmValue argument. The property is set to a list, emptied, then refilled from index 0.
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

class LaunchInfoSpecialSetValue199(private val obj: RealmObjectReference<LaunchInfo>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any> {

    override fun invoke(realmValue: RealmAny): Any {
        return RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key)).also {
            RealmInterop.realm_list_clear(it)
        }.run {
            // Inserting into the emptied list at 0 keeps the order, so elements [x, y, z] land at
            // indices 0 to 2. value must be a RealmAny or the cast throws.
            realmAnyListOperator(
                obj.mediator,
                obj.owner,
                this as NativePointer<RealmListT>,
                false,
                false
            ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
        }
    }
}
