/*
 * Overwrites a mixed property with a dictionary. The property is opened as a native dictionary and
 * cleared, and then the entries of the stored `value` are copied in, while the `invoke` argument
 * is not read. The suppression reaches Realm internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class ControlInformationInlinedSetValue192(private val obj: RealmObjectReference<*>,
                                       private val key: Long,
                                       private val value: Any?,
                                       private val updatePolicy: UpdatePolicy,
                                       private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) :
        Function1<RealmAny, Unit> {

    override operator public fun invoke(realmValue: RealmAny) {
        // The dictionary is cleared entirely before the new entries are copied in
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_dictionary_clear(pointer)
        // Fails when `value` is null or not a `RealmAny`, and `asDictionary` expects a dictionary
        // inside.
        val map = value as RealmAny
        // Since the dictionary is empty at this point, {k1: 1, k2: 2} given {k2: 5} ends as {k2:
        // 5}. `updatePolicy` and `cache` are handed on to `putAll`.
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
                .putAll(map.asDictionary(), updatePolicy, cache)
    }
}
