// Calls into realm-kotlin internals that its inline setValue expands to.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.BaseRealmObject

/**
 * Sets a RealmAny property of a managed object to a dictionary, as a callback: invoke switches the
 * keyed property to a native dictionary, clears it, and fills it from the captured value using the
 * captured update policy and cache.
 */
class ControlInformationDictionarySet396(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: io.realm.kotlin.UpdatePolicy,
    private val cache: kotlin.collections.MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<io.realm.kotlin.types.RealmAny, Unit> {
  public override fun invoke(realmValue: io.realm.kotlin.types.RealmAny) {
    val nativePointer: NativePointer<RealmMapT> =
        io.realm.kotlin.internal.interop.RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // Emptying the map first means the result holds only the new entries.
    io.realm.kotlin.internal.interop.RealmInterop.realm_dictionary_clear(nativePointer)
    // A null or non-RealmAny captured value makes the cast throw; the cache is handed on so that
    // unmanaged objects inside can be copied in.
    io.realm.kotlin.internal.realmAnyMapOperator(
        obj.mediator,
        obj.owner,
        nativePointer,
        false,
        false,
    ).putAll(
        (value as io.realm.kotlin.types.RealmAny).asDictionary(),
        updatePolicy,
        cache
    )
  }
}
