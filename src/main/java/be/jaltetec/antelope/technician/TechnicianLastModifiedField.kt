/*
 * Reads and writes a Technician's nullable lastModified RealmInstant through an untyped property
 * reference; null is stored as given, while another value type or a non-Technician receiver
 * throws.
 */
package be.jaltetec.antelope.technician

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianLastModifiedField : MutablePropertyReference1Impl(Technician::class.java, "lastModified", "getLastModified()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).lastModified
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).lastModified = value as RealmInstant? }
}
