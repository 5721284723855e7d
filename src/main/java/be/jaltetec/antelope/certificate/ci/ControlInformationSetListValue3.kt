/*
 * When invoked, overwrites one property of a managed ControlInformation object, found by its
 * numeric key, with the elements of the captured RealmAny value. The property is set to a list and
 * cleared, then filled through an operator bound to the object's mediator and owning realm.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

public class ControlInformationSetListValue3(
    private val obj: RealmObjectReference<ControlInformation>?,
    private val key: Long,
    private val value: kotlin.Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: io.realm.kotlin.internal.UnmanagedToManagedObjectCache
) : kotlin.Function1<RealmAny, kotlin.Any?> {
    override fun invoke(realmValue: RealmAny): kotlin.Any? {
        // First remove all existing elements from the collection ...
        val listPointer = RealmInterop.realm_set_list(obj!!.objectPointer, PropertyKey(key))
        // Filling starts at index 0, so any elements left here would end up after the new ones.
        RealmInterop.realm_list_clear(listPointer)

        // ... and insert new ones
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            listPointer,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
