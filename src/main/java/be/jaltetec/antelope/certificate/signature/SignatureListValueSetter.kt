// Realm's internal helpers are called the same way its compiler plugin does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.signature

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces a Signature list property with the elements of the RealmAny held in value. The obj,
 * key, updatePolicy and cache fields are fixed at construction.
 */
class SignatureListValueSetter(
    private val obj: RealmObjectReference<Signature>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any? {
    /**
     * The new contents come from the constructor's value, which must be a RealmAny list. The
     * realmValue argument is not read here.
     */
    override fun invoke(realmValue: RealmAny): Any? {
        val nativeList: NativePointer<RealmListT> =
            RealmInterop.realm_set_list(obj.objectPointer, key)
        // Clearing first makes the insert below replace the old elements instead of appending to
        // them.
        RealmInterop.realm_list_clear(nativeList)
        val realmAnyListOperator =
            realmAnyListOperator(obj.mediator, obj.owner, nativeList, false, false)
        // Inserting at index 0 into the empty list keeps the source order.
        return realmAnyListOperator.insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache,
        )
    }
}
