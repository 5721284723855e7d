/*
 * Overwrites one dictionary property of a managed Realm object with the entries of a RealmAny
 * value given at construction; the file-level suppression gives access to internal io.realm.kotlin
 * declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class DeviceRealmMapSetter24(
    `$self`: RealmObjectReference<*>,
    propertyKey: Long,
    value: Any?,
    updatePolicy: UpdatePolicy,
    cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    private val `$self`: RealmObjectReference<*>

    private val propertyKey: Long

    private val value: Any?

    private val updatePolicy: UpdatePolicy

    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>

    init {
        this.`$self` = `$self`
        this.propertyKey = propertyKey
        this.value = value
        this.updatePolicy = updatePolicy
        this.cache = cache
    }

    /**
     * The native dictionary is cleared before putAll, so only the source entries remain: a stored
     * {a=1, b=2} with a value holding {c=3} ends as {c=3}. value must be a non-null RealmAny, and
     * the cast runs only after the clear. The update policy and cache are passed to putAll
     * unchanged.
     */
    override fun invoke(realmValue: RealmAny) {
        val nativeDictionary: NativePointer<RealmMapT> =
            RealmInterop.realm_set_dictionary(`$self`.objectPointer, PropertyKey(propertyKey))
        RealmInterop.realm_dictionary_clear(nativeDictionary)
        realmAnyMapOperator(
            `$self`.mediator,
            `$self`.owner,
            nativeDictionary,
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
