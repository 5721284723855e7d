/*
 * Replaces a list property of a managed Address. invoke finds the property by its numeric key,
 * empties the list, then inserts every element of the stored value. It uses the owner's mediator,
 * update policy and object cache. The value must be a non-null RealmAny list.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

class AddressListSetter(val obj: RealmObjectReference<be.jaltetec.antelope.certificate.address.Address>, val key: Long, val value: Any?, val updatePolicy: UpdatePolicy, val cache: UnmanagedToManagedObjectCache) : Function1<RealmAny, Any> {
    override fun invoke(realmValue: RealmAny): Any {
        val listReference = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        val list = listReference
        RealmInterop.realm_list_clear(list)
        val collection = listReference
        val collectionMediator = obj.mediator
        val collectionOwner = obj.owner
        // After the clear, inserting at index 0 leaves the list holding exactly the new elements
        // in source order. The insertAll result is returned as is.
        return realmAnyListOperator(collectionMediator, collectionOwner, collection, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
