/*
 * Replaces a mixed-type property of a managed ControlInformation object with a dictionary taken
 * from a RealmAny. The constructor fixes the object, the property key, the source value, the
 * update policy and the copy cache. invoke creates the dictionary in the property, empties it,
 * then copies in every entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

class ControlInformationInlinedSetValue108(
    private val obj: RealmObjectReference<ControlInformation>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> {

    override fun invoke(
        realmValue: RealmAny
    ) = realmValue.let { realmValue ->
                val mapKey: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
                // Emptying first means the property ends with exactly the source entries and no
                // keys left over from before.
                RealmInterop.realm_dictionary_clear(mapKey)

                // The entries come from the stored value, not from the argument, and that value
                // must be a RealmAny holding a dictionary.
                realmAnyMapOperator(
                    obj.mediator,
                    obj.owner,
                    mapKey,
                    issueDynamicObject = false,
                    issueDynamicMutableObject = false
                )
                    .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
            }
}
