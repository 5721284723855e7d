/*
 * Replaces the RealmAny property at key on obj with a new native list and fills it with the
 * elements of value, passing updatePolicy and cache on to the insert.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class BoilerSetAnyList227(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any> {
    public override operator fun invoke(realmValue: RealmAny): Any {
        val nativePtr: io.realm.kotlin.internal.interop.NativePointer<io.realm.kotlin.internal.interop.RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Clearing first means insertAll at index 0 writes into an empty list, so afterwards the
        // list holds exactly the elements of value, in their order.
        RealmInterop.realm_list_clear(nativePtr)
        // value is cast only here, after the clear, so a null or non-RealmAny value throws with
        // the list already emptied.
        return realmAnyListOperator(obj.mediator, obj.owner, nativePtr, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
