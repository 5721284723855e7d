package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the list stored under [key] of [obj] with the elements of the [RealmAny] list in [value].
 */
internal class ControlInformationListSetter447(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Any> {

    /**
     * The suppression lets this call Realm's internal members. The elements come from [value],
     * which must hold a RealmAny list, or the cast or asList throws.
     */
    @Suppress("invisible_member", "invisible_reference")
    override fun invoke(realmValue: RealmAny): Any {
        val nativePointer: NativePointer<RealmListT> =
            RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Start from an empty list before inserting the new elements
        RealmInterop.realm_list_clear(nativePointer)
        // Inserting at index 0 into the just-cleared list keeps the source order. [cache] lets
        // objects already copied in this operation be reused.
        return realmAnyListOperator(obj.mediator, obj.owner, nativePointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
