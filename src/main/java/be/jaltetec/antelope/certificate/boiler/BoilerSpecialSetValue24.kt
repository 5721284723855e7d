/*
 * Replaces a Realm object's mixed property with a dictionary. It turns the property into a native
 * map, clears it and puts each entry of $value through a RealmAny map operator with the given
 * update policy and copy cache.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class BoilerSpecialSetValue24 (private val `$obj`: RealmObjectReference<*>, private val `$key`: Long, private val `$value`: Any?, private val `$updatePolicy`: UpdatePolicy, private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val nativePtr: NativePointer<RealmMapT> =
                RealmInterop.realm_set_dictionary(`$obj`.objectPointer, PropertyKey(`$key`))
        // Clearing first drops the old keys, so old {x, y} set to {y, z} ends as {y, z}, not {x,
        // y, z}.
        RealmInterop.realm_dictionary_clear(nativePtr)
        val operator = realmAnyMapOperator(`$obj`.mediator, `$obj`.owner,
                nativePtr, false, false)
        // $value must be a RealmAny holding a dictionary, or the cast throws.
        operator.putAll((`$value` as RealmAny).asDictionary(), `$updatePolicy`, `$cache`)
    }
}
