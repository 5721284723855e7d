/*
 * Exposes ShutdownProtocol's nullable Int stopCock property as a reflective mutable reference.
 */
package be.jaltetec.antelope.certificate.shutdown

import kotlin.reflect.KMutableProperty1

internal val ShutdownProtocol.Companion.stopCock: KMutableProperty1<ShutdownProtocol, Int?>
    get() = ShutdownProtocol::stopCock
