package be.jaltetec.core.annotations

/**
 * Marks a field that is kept out of serialization.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
