/*
 * Copies values between this object and another object by matching declared field names through
 * reflection. The method to pushes this object's fields into the other object and returns it, and
 * the method from pulls the other object's fields into this one and does nothing when it is null.
 */
package be.jaltetec.antelope.api.zoo

import android.util.Log
import timber.log.Timber

open class ZooFile {
    fun to(other: Any): Any {
        // declaredFields holds only the fields declared on the runtime class itself, so fields
        // inherited from a superclass are not copied.
        val fields = javaClass.declaredFields
        for (field in fields) {
            try {
                // When the other class has no field with this name, getDeclaredField throws
                // NoSuchFieldException; that field is logged and skipped, and the loop goes on to
                // the next one.
                val otherField = other.javaClass.getDeclaredField(field.name)
                otherField?.isAccessible = true
                // Both fields are made accessible so that private fields can be read and written.
                field.isAccessible = true
                otherField?.set(other, field[this])
            } catch (e: NoSuchFieldException) {
                Timber.d("NO FIELD ${Log.getStackTraceString(e)}")
            } catch (e: IllegalAccessException) {
                Timber.w("NO ACCESS %s %s", field.name, Log.getStackTraceString(e))
            }

        }
        return other
    }

    fun from(other: Any?) {
        if (other != null) {
            val fields = javaClass.declaredFields
            for (field in fields) {
                try {
                    val otherField = other.javaClass.getDeclaredField(field.name)
                    otherField?.isAccessible = true
                    field.isAccessible = true
                    field[this] = otherField?.get(other)
                } catch (e: NoSuchFieldException) {
                    Timber.d("NO FIELD ${Log.getStackTraceString(e)}")
                } catch (e: IllegalAccessException) {
                    Timber.w("NO ACCESS %s %s", field.name, Log.getStackTraceString(e))
                }

            }
        }
    }
}
