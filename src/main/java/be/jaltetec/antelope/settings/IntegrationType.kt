/*
 * Defines the three integration kinds that settings code can tell apart.
 */
package be.jaltetec.antelope.settings

enum class IntegrationType {
    NATIVE,
    PANDA,
    EXTERNAL
}
