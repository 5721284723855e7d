/*
 * Replaces the RealmAny property at key on obj with a new native dictionary and fills it with the
 * entries of value, passing updatePolicy and cache on to putAll.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class BoilerSetAnyMap228(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    public override operator fun invoke(realmValue: RealmAny) {
        val nativePtr: io.realm.kotlin.internal.interop.NativePointer<io.realm.kotlin.internal.interop.RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing first means putAll writes into an empty dictionary, so afterwards it holds
        // exactly the entries of value rather than a merge with older keys.
        RealmInterop.realm_dictionary_clear(nativePtr)
        // value is cast only here, after the clear, so a null or non-RealmAny value throws with
        // the dictionary already emptied.
        realmAnyMapOperator(obj.mediator, obj.owner, nativePtr, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
