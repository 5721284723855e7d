/*
 * Replaces the dictionary held in one property of a managed LaunchInfo with the entries of the
 * captured RealmAny value, emptying the stored dictionary before putAll copies the new entries in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class LaunchInfoSpecialSetValueMap72(
    private val `obj`: RealmObjectReference<LaunchInfo>,
    private val key: Long,
    private val `value`: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(`realmValue`: RealmAny) {
        val ptr: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(
            `obj`.objectPointer,
            PropertyKey(key)
        )
        // Without this clear, keys missing from the new value would survive: a stored {x: 1, y: 2}
        // set to {y: 3} ends as {y: 3}, not {x: 1, y: 3}.
        RealmInterop.realm_dictionary_clear(ptr)
        realmAnyMapOperator(
            `obj`.`mediator`,
            `obj`.`owner`,
            ptr,
            false,
            false
        ).putAll((`value` as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
