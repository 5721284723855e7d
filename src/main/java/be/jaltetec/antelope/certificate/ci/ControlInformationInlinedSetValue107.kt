/*
 * Replaces a mixed-type property of a managed ControlInformation object with a list taken from a
 * RealmAny. The constructor fixes the object, the property key, the source value, the update
 * policy and the copy cache. invoke creates the list in the property, empties it, then inserts the
 * elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

class ControlInformationInlinedSetValue107(
    private val obj: RealmObjectReference<ControlInformation>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Any> {

    override fun invoke(
        realmValue: RealmAny
    ) = realmValue.let { realmValue ->
                val listKey: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
                // Emptying first leaves only the new elements. Inserting at index 0 of the empty
                // list then keeps the source order, so [a, b] stays [a, b].
                RealmInterop.realm_list_clear(listKey)
                // The elements come from the stored value, not from the argument. A null or
                // non-RealmAny value fails the cast with an exception.
                realmAnyListOperator(
                    obj.mediator,
                    obj.owner,
                    listKey,
                    issueDynamicObject = false,
                    issueDynamicMutableObject = false
                )
                    .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
            }
}
