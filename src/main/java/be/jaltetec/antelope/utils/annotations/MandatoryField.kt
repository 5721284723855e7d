/*
 * Marks a field as required for RealmObject.isComplete, which reads it by reflection at runtime.
 */
package be.jaltetec.antelope.utils.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class MandatoryField(
    val dependantField: String = "",
    val mandatory: Boolean,
    val regexMask: String = ""
)
