/*
 * Writes a dictionary-valued property on a managed Realm object through Realm's internal interop
 * layer, which is why invisible-member warnings are suppressed. invoke gets a native dictionary
 * handle for the property key, empties it, wraps it in a RealmAny map operator and copies the
 * entries of value into it, using the given update policy and object cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the dictionary stored under [key] in a managed object with the
 * dictionary held by the [RealmAny] in [value].
 */
class CertificationDictionaryValueSetter(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val ptr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a replacement rather than a merge, so keys absent from value
        // are dropped.
        RealmInterop.realm_dictionary_clear(ptr)
        val dictionary =
            realmAnyMapOperator(obj.mediator, obj.owner, ptr, false, false)
        // Throws ClassCastException when value is null or not a RealmAny.
        @Suppress("UNCHECKED_CAST") dictionary.putAll(
            (value as RealmAny).asDictionary() as Map<String, RealmAny?>,
            updatePolicy,
            cache
        )
    }
}
