/*
 * Exposes ShutdownProtocol's nullable Int shutdownOperation property as a reflective mutable
 * reference.
 */
package be.jaltetec.antelope.certificate.shutdown

import kotlin.reflect.KMutableProperty1

internal val ShutdownProtocol.Companion.shutdownOperation: KMutableProperty1<ShutdownProtocol, Int?>
    get() = ShutdownProtocol::shutdownOperation
