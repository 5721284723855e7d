/*
 * Sets the dictionary in the property named by key on a managed object to the entries of value,
 * read as a RealmAny dictionary.
 */
package be.jaltetec.antelope.certificate.measurement

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

class MeasurementSetMapValue232(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) :
    Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val nativePointer = RealmInterop.realm_set_dictionary(
            obj.objectPointer,
            PropertyKey(key),
        )
        // Without clearing, keys missing from value would remain: {a: 1, b: 2} merged with {a: 5}
        // would keep b.
        RealmInterop.realm_dictionary_clear(nativePointer)

        // Entries are stored through putAll with the update policy and cache, and the call returns
        // nothing.
        realmAnyMapOperator(
            mediator = obj.mediator,
            realm = obj.owner,
            nativePointer = nativePointer,
            issueDynamicObject = false,
            issueDynamicMutableObject = false,
        ).putAll((this.value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
