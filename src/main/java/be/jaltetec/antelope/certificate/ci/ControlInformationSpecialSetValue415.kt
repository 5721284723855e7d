/*
 * Provides a function over RealmAny that overwrites one list field of a managed
 * ControlInformation. The field is set to a list and cleared, and then every element of the
 * captured value is inserted from position 0 with updatePolicy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the list stored under [key] with the elements of the captured RealmAny list.
 */
class ControlInformationSpecialSetValue415(private val obj: RealmObjectReference<ControlInformation>, private val key: Long, private val value: kotlin.Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>): (RealmAny) -> kotlin.Any {
    override fun invoke(realmValue: RealmAny): kotlin.Any {
        val listPtr: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Emptying before inserting keeps the final length equal to the source length, so two
        // source elements give a list of exactly two.
        RealmInterop.realm_list_clear(listPtr)
        // The elements come from the captured value rather than the argument, and whatever
        // insertAll returns is passed back to the caller.
        return realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
