/*
 * Writes a captured RealmAny dictionary into one dictionary property of a managed Company, found
 * by its key: the native dictionary is fetched, emptied, then refilled through putAll with the
 * given update policy and copy cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.company

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary stored under the key with the entries of the captured value.
class CompanyMapSetter24(
    private val obj: RealmObjectReference<Company>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key)).also { dicPtr ->
            RealmInterop.realm_dictionary_clear(dicPtr)
            // The value is unwrapped only after the clear, so a null value throws at !! and leaves
            // the dictionary already empty.
            realmAnyMapOperator(
                obj.mediator,
                obj.owner,
                dicPtr,
                false,
                false
            ).putAll(
                from = (value as RealmAny?)?.asDictionary()!!,
                updatePolicy = updatePolicy,
                cache = cache
            )
        }
    }
}
