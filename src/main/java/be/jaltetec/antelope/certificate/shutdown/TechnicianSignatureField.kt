/*
 * Exposes ShutdownProtocol's nullable String technicianSignature property as a reflective mutable
 * reference.
 */
package be.jaltetec.antelope.certificate.shutdown

import kotlin.reflect.KMutableProperty1

internal val ShutdownProtocol.Companion.technicianSignature: KMutableProperty1<ShutdownProtocol, String?>
    get() = ShutdownProtocol::technicianSignature
