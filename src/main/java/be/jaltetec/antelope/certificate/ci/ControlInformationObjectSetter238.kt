/*
 * Stores a link to a Realm object, taken from the RealmAny passed in, in an object property of a
 * managed ControlInformation. First the linked object is checked against the target's owner: a
 * managed object from another owner is rejected, and an unmanaged one is copied into the live
 * Realm. The resulting reference is then encoded in a temporary native allocation and written by
 * property key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class ControlInformationObjectSetter238(private val obj: RealmObjectReference<ControlInformation>, private val key: PropertyKey, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) :
    (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val newObject: BaseRealmObject? = realmValue.asRealmObject(
            BaseRealmObject::class
        )
        // Throws if the target object is no longer valid, before any copy into the Realm happens.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // A null object gives a null managedObject, which becomes a null link in the transport
        // below.
        val managedObject: BaseRealmObject? = newObject?.run {
            val managedRealmObject: RealmObjectReference<out BaseRealmObject>? = this.realmObjectReference
            if (managedRealmObject != null) {
                // Object is managed
                if (managedRealmObject.owner != owner) {
                    throw IllegalArgumentException(
                        "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                                "up-to-date version of the object in the given context before importing\n" +
                                "it."
                    )
                }
                // A managed object with the same owner is linked as it is, without copying.
                this
            } else {
                // Object is not managed, copy to current Realm
                copyToRealm(mediator, owner.asValidLiveRealmReference(), this, updatePolicy, cache)
            }
        }

        // The transport's native memory lasts only until free in the finally block, so it is
        // released even when the write throws.
        val transport: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            val valueTransport =
                transport.realmObjectTransport(managedObject?.realmObjectReference)

            RealmObjectHelper.setValueTransportByKey(obj, key, valueTransport)
        } finally {
            transport.free()
        }
    }
}
