/*
 * Reads a member but returns null both when the key is absent and when it holds an explicit JSON
 * null.
 */
package be.jaltetec.core.extensions

import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun JsonObject.getNullable(key: String): JsonElement? {
    return get(key)?.takeIf { !it.isJsonNull }
}
