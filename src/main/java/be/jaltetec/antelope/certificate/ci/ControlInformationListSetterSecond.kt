/*
 * Replaces one RealmAny property of a ControlInformation object, chosen by its numeric key, with a
 * nested list. invoke turns the property into a list, empties it and fills it from the value given
 * at construction.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class ControlInformationListSetterSecond(
    private val `$obj`: RealmObjectReference<out ControlInformation>,
    private val `$key`: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    public override operator fun invoke(realmValue: RealmAny): Any {
        val realmList = RealmInterop.realm_set_list(`$obj`.objectPointer,
                PropertyKey(`$key`))
        // After the clear the list is empty, so inserting at index 0 stores the new elements in
        // their own order.
        RealmInterop.realm_list_clear(realmList)
        val list = realmAnyListOperator(`$obj`.mediator, `$obj`.owner, realmList,
                false, false)
        // The realmValue argument is not read; the cast throws if the stored value is null or not
        // a RealmAny. The result of insertAll is returned unchanged.
        val newValue: RealmAny = value as RealmAny
        return list.insertAll(0, newValue.asList(), updatePolicy, cache)
    }
}
