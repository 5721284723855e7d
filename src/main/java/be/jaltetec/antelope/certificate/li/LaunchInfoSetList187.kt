/*
 * Overwrites one list property of a LaunchInfo object, named by key, with the RealmAny list in
 * value, calling internal Realm APIs that the suppression opens.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class LaunchInfoSetList187(
    private val obj: RealmObjectReference<LaunchInfo>,
    private val key: Long,
    private val `value`: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any?> {
    override fun invoke(realmValue: RealmAny): Any? {
        val list = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing before insertAll at index 0 leaves only the new elements, in order; an empty
        // source list leaves the property empty.
        RealmInterop.realm_list_clear(list)
        // The result of insertAll is returned unchanged, and the cast throws ClassCastException
        // unless value is a RealmAny.
        return realmAnyListOperator(obj.mediator, obj.owner, list,
                false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
