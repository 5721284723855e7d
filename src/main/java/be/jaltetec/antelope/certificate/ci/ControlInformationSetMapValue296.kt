/*
 * When invoked, overwrites one property of a managed ControlInformation object, found by its
 * numeric key, with the entries of the captured RealmAny dictionary. The property is set to a
 * dictionary and cleared, then filled through an operator bound to the object's mediator and
 * owning realm.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

public class ControlInformationSetMapValue296(
    private val obj: RealmObjectReference<ControlInformation>?,
    private val key: Long,
    private val value: kotlin.Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: io.realm.kotlin.internal.UnmanagedToManagedObjectCache
) : kotlin.Function1<RealmAny, kotlin.Unit> {
    override fun invoke(realmValue: RealmAny): kotlin.Unit {
        // First remove all existing elements from the dictionary ...
        val dictionaryPointer = RealmInterop.realm_set_dictionary(obj!!.objectPointer, PropertyKey(key))
        // Without this, keys missing from the new dictionary would survive, since putAll only adds
        // or replaces entries.
        RealmInterop.realm_dictionary_clear(dictionaryPointer)

        // ... and insert new ones
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            dictionaryPointer,
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
