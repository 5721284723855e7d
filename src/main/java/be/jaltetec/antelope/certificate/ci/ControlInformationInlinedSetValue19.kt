/*
 * Replaces a mixed property with a list. The native list is opened and cleared, and then the
 * elements held by the stored `value` are inserted, while the `invoke` argument itself goes
 * unused. The suppression permits calls to Realm internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class ControlInformationInlinedSetValue19(private val obj: RealmObjectReference<*>,
                                       private val key: Long,
                                       private val value: Any?,
                                       private val updatePolicy: UpdatePolicy,
                                       private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) :
        Function1<RealmAny, Any> {

    override operator public fun invoke(realmValue: RealmAny): Any {
        // The list is cleared entirely before the new elements are inserted
        val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_list_clear(pointer)
        // Throws when `value` is null or not a `RealmAny`, and `asList` expects it to hold a list.
        val list = value as RealmAny
        // Starting at index 0 in the now-empty list reproduces the source order: [a, b, c]
        // replaced by [x, y] becomes [x, y]. The return value of `insertAll` is passed back.
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
                .insertAll(0, list.asList(), updatePolicy, cache)
    }
}
