// Calls into the Realm library's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.company

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the dictionary in the Company property with the given key by the entries of the
 * RealmAny dictionary value.
 */
internal class CompanySpecialSetValue48(
    private val obj: RealmObjectReference<Company>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : Function1<RealmAny, kotlin.Unit> {
    /**
     * The entries come from the value given to the constructor, not from realmValue, and value
     * must be a RealmAny holding a dictionary or the cast fails.
     */
    override fun invoke(realmValue: RealmAny) {
        // The property is set to a dictionary, and the native map pointer is returned for the
        // calls below.
        val nativeMapPointer = RealmInterop.realm_set_dictionary(
            obj.objectPointer,
            key
        )
        // Clearing first makes this a replacement, so keys missing from the new dictionary do not
        // survive from the old one.
        RealmInterop.realm_dictionary_clear(nativeMapPointer)
        // putAll writes every entry using updatePolicy and cache, which copy objects held in the
        // values into the realm.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            nativeMapPointer,
            false,
            false,
        ).putAll(
                (value as RealmAny).asDictionary(),
                updatePolicy,
                cache
            )
    }
}
