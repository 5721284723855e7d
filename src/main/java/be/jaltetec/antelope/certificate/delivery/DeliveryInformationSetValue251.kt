// Uses Realm's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Callable that replaces a list property of a managed DeliveryInformation with the list held by
 * the captured `$value`. Its realmValue argument is never read.
 */
class DeliveryInformationSetValue251(
    private val `$obj`: RealmObjectReference<DeliveryInformation>,
    private val `$key`: Long,
    private val `$value`: Any?,
    private val `$updatePolicy`: UpdatePolicy,
    private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any> {
    public override operator fun invoke(realmValue: RealmAny): Any {
        // Gets the native list behind the property key on the target object.
        val ptr: NativePointer<RealmListT> =
            RealmInterop.realm_set_list(`$obj`.`objectPointer`, PropertyKey(`$key`))
        // Clearing first makes the write a full replacement. Without it, the new items would be
        // added to the old ones.
        RealmInterop.realm_list_clear(ptr)
        // Inserting at index 0 into the emptied list keeps the source order. The cast fails unless
        // `$value` is a RealmAny, and insertAll's result is returned as-is.
        return (
                realmAnyListOperator(
                    `$obj`.`mediator`,
                    `$obj`.`owner`, ptr, false, false
                )
            ).insertAll(
                0, (`$value` as RealmAny).`asList`(),
                `$updatePolicy`, `$cache`
            )
    }
}
