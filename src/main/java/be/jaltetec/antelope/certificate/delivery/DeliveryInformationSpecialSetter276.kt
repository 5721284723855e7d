/*
 * Acts as a function object that rewrites one dictionary property. invoke gets a native dictionary
 * handle for the key and empties it. It then bulk-inserts the entries of value through a RealmAny
 * map operator built from the object's mediator and owner, passing updatePolicy and cache along.
 */
package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the dictionary stored under [key] with the entries of [value].
 */
internal class DeliveryInformationSpecialSetter276(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val dictionaryPtr = RealmInterop.realm_set_dictionary(
            obj.objectPointer,
            PropertyKey(key)
        )
        // Clearing first leaves no earlier entry behind, so only the keys of value remain
        // afterwards.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)
        // The cast throws ClassCastException unless value is a RealmAny.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            dictionaryPtr,
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
