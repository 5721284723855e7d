/*
 * Replaces the contents of a dictionary property on a managed LaunchInfo object. When invoked, it
 * gets a native dictionary handle for the property identified by key, clears it, then puts all
 * entries from the dictionary held in the captured value.
 */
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

internal class LaunchInfoSpecialMapSetter88(
    private val obj: RealmObjectReference<LaunchInfo>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    /**
     * The new entries come from the constructor's value, not from realmValue; a value that is not
     * a RealmAny throws ClassCastException before putAll runs.
     */
    override fun invoke(realmValue: RealmAny) {
        val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clear out old dictionary before inserting new
        RealmInterop.realm_dictionary_clear(pointer)
        // The update policy and the object cache go to putAll, which applies them to any object
        // values among the entries.
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
