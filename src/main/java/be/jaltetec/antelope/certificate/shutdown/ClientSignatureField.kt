/*
 * Gives companion-level reflective read and write access to ShutdownProtocol's nullable
 * clientSignature string.
 */
package be.jaltetec.antelope.certificate.shutdown

import kotlin.reflect.KMutableProperty1

internal val ShutdownProtocol.Companion.clientSignature: KMutableProperty1<ShutdownProtocol, String?>
    get() = ShutdownProtocol::clientSignature
