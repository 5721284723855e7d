/*
 * Replaces a Realm object's mixed property with a list. It makes the property a native list,
 * empties it and inserts all elements of $value through a RealmAny list operator, returning the
 * result of insertAll.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class BoilerSpecialSetValue243 (private val `$obj`: RealmObjectReference<*>, private val `$key`: Long, private val `$value`: Any?, private val `$updatePolicy`: UpdatePolicy, private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any> {
    override fun invoke(realmValue: RealmAny): Any {
        val nativePtr: NativePointer<RealmListT> = RealmInterop.realm_set_list(`$obj`.objectPointer,
                PropertyKey(`$key`))
        // Emptying first means the property ends with only the elements of $value.
        RealmInterop.realm_list_clear(nativePtr)
        val operator = realmAnyListOperator(`$obj`.mediator, `$obj`.owner,
                nativePtr, false, false)
        // The cast requires $value to be a RealmAny holding a list. Starting at index 0 of an
        // empty list keeps the order, so [a, b] lands as a at 0 and b at 1.
        return operator.insertAll(0, (`$value` as RealmAny).asList(), `$updatePolicy`, `$cache`)
    }
}
