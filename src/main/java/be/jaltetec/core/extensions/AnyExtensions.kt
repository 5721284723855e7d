package be.jaltetec.core.extensions

import com.google.gson.Gson

/**
 * Copies the properties of the current object into a new object of another object's type
 *
 * @param other The object whose type is used for the copy
 * @return A new object of the other object's type holding the current object's values
 */
fun Any.copyTo(other: Any?, rethrow: Boolean = true): Any? {
    val gson = Gson()
    // Values cross over by serialized field name. Target fields with no matching name are not set
    // from this object.
    return gson.fromJson(gson.toJson(this), other?.javaClass)
}
