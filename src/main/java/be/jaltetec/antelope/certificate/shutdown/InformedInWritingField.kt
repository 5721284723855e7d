/*
 * Exposes ShutdownProtocol's nullable Int informedInWriting property as a reflective mutable
 * reference.
 */
package be.jaltetec.antelope.certificate.shutdown

import kotlin.reflect.KMutableProperty1

internal val ShutdownProtocol.Companion.informedInWriting: KMutableProperty1<ShutdownProtocol, Int?>
    get() = ShutdownProtocol::informedInWriting
