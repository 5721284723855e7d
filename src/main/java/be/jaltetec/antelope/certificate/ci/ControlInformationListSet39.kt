// Calls into realm-kotlin internals that its inline setValue expands to.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject

/**
 * Replaces a RealmAny property of a managed object with a list, as a callback: invoke makes the
 * keyed property a native list, empties it, then inserts the captured value's elements from index
 * 0 and returns what insertAll yields.
 */
class ControlInformationListSet39(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: io.realm.kotlin.UpdatePolicy,
    private val cache: kotlin.collections.MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<io.realm.kotlin.types.RealmAny, Any> {
  public override fun invoke(realmValue: io.realm.kotlin.types.RealmAny): Any {
    val nativePointer: NativePointer<RealmListT> =
        io.realm.kotlin.internal.interop.RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Clearing first makes index 0 the start of an empty list, so the new elements replace the old
    // ones rather than sit in front of them.
    io.realm.kotlin.internal.interop.RealmInterop.realm_list_clear(nativePointer)
    return io.realm.kotlin.internal.realmAnyListOperator(
        obj.mediator,
        obj.owner,
        nativePointer,
        false,
        false,
    ).insertAll(0, (value as io.realm.kotlin.types.RealmAny).asList(), updatePolicy, cache)
  }
}
