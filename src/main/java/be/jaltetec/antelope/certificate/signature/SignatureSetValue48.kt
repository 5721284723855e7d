/*
 * Overwrites a dictionary property of a managed object with the entries of the captured value seen
 * as a RealmAny dictionary. It uses Realm's native dictionary calls.
 */
package be.jaltetec.antelope.certificate.signature

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class SignatureSetValue48(private val obj: RealmObjectReference<*>, private val key: Long, private val `value`: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
  public override operator fun invoke(realmValue: RealmAny): Unit {
    // This shadows the unused invoke argument. The dictionary is taken from the property at key.
    val realmValue = RealmInterop.realm_set_dictionary(this@SignatureSetValue48.obj.objectPointer, PropertyKey(this@SignatureSetValue48.key))
    // Without this clear, putAll would merge, and keys that are absent from the new value would
    // remain.
    RealmInterop.realm_dictionary_clear(realmValue)
    val dictionaryOperator = realmAnyMapOperator(this@SignatureSetValue48.obj.mediator, this@SignatureSetValue48.obj.owner, realmValue, false, false)
    // The cast throws for a null or non-RealmAny value once the dictionary is already empty.
    dictionaryOperator.putAll((this@SignatureSetValue48.`value` as RealmAny).asDictionary(), this@SignatureSetValue48.updatePolicy, this@SignatureSetValue48.cache)
  }
}
