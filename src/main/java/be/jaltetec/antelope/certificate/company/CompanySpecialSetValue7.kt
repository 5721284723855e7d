// Calls into the Realm library's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.company

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the list in the Company property with the given key by the elements of the
 * RealmAny list value.
 */
internal class CompanySpecialSetValue7(
    private val obj: RealmObjectReference<Company>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : Function1<RealmAny, Any> {
    /**
     * The elements are taken from the constructor's value rather than realmValue, and that value
     * has to be a RealmAny list for the cast to succeed.
     */
    override fun invoke(realmValue: RealmAny): Any {
        // This call makes the property a list and hands back the native pointer that the clear and
        // the insert below operate on.
        val nativeListPointer = RealmInterop.realm_set_list(
            obj.objectPointer,
            key
        )
        // Emptying the list first means the new elements replace the old ones; starting at index 0
        // then fills it from the front.
        RealmInterop.realm_list_clear(nativeListPointer)
        // The elements are inserted using updatePolicy and cache, and whatever insertAll returns
        // becomes this function's result.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            nativeListPointer,
            false,
            false,
        ).insertAll(
                0,
                (value as RealmAny).asList(),
                updatePolicy,
                cache
            )
    }
}
