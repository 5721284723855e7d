// Uses Realm's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Callable that replaces a dictionary property of a managed DeliveryInformation with the
 * dictionary held by the captured `$value`. The realmValue parameter is ignored.
 */
class DeliveryInformationSetValue252(
    private val `$obj`: RealmObjectReference<DeliveryInformation>,
    private val `$key`: Long,
    private val `$value`: Any?,
    private val `$updatePolicy`: UpdatePolicy,
    private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    public override operator fun invoke(realmValue: RealmAny): Unit {
        // Gets the native dictionary for the property key on the target object.
        val ptr: NativePointer<RealmMapT> =
            RealmInterop.realm_set_dictionary(`$obj`.`objectPointer`, PropertyKey(`$key`))
        // Emptying the map first means keys missing from the new dictionary do not survive the
        // write.
        RealmInterop.realm_dictionary_clear(ptr)
        // Copies every entry with the captured update policy and cache. The cast fails unless
        // `$value` is a RealmAny.
        realmAnyMapOperator(
            `$obj`.`mediator`,
            `$obj`.`owner`, ptr, false, false
        ).putAll(
            (`$value` as RealmAny).`asDictionary`(),
            `$updatePolicy`, `$cache`
        )
    }
}
