/*
 * Overwrites one list property of a managed Realm object with the elements of a RealmAny value
 * given at construction; the file-level suppression gives access to internal io.realm.kotlin
 * declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class DeviceRealmListSetter23(
    `$self`: RealmObjectReference<*>,
    propertyKey: Long,
    value: Any?,
    updatePolicy: UpdatePolicy,
    cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any? {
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
     * Clearing the native list and then inserting at index 0 leaves exactly the source elements,
     * in order: a stored [a, b, c] with a value holding [x, y] ends as [x, y]. value must be a
     * non-null RealmAny, and the cast runs only after the clear. The return value is whatever
     * insertAll returns.
     */
    override fun invoke(realmValue: RealmAny): Any? {
        val nativeList: NativePointer<RealmListT> =
            RealmInterop.realm_set_list(`$self`.objectPointer, PropertyKey(propertyKey))
        RealmInterop.realm_list_clear(nativeList)
        return realmAnyListOperator(`$self`.mediator, `$self`.owner, nativeList, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
