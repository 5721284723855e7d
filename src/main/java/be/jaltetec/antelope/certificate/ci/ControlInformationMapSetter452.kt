package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the dictionary stored under [key] of [obj] with the entries of the [RealmAny]
 * dictionary in [value].
 */
internal class ControlInformationMapSetter452(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {

    /**
     * The suppression lets this call Realm's internal members. The entries come from [value],
     * which must hold a RealmAny dictionary, or the cast or asDictionary throws.
     */
    @Suppress("invisible_member", "invisible_reference")
    override fun invoke(realmValue: RealmAny) {
        val nativePointer: NativePointer<RealmMapT> =
            RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Start from an empty dictionary before putting the new entries
        RealmInterop.realm_dictionary_clear(nativePointer)
        // After the clear, the stored keys are exactly the source keys. [cache] lets objects
        // already copied in this operation be reused.
        realmAnyMapOperator(obj.mediator, obj.owner, nativePointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
