/*
 * Exposes ShutdownProtocol's nullable Int verbalWarning property as a reflective mutable
 * reference.
 */
package be.jaltetec.antelope.certificate.shutdown

import kotlin.reflect.KMutableProperty1

internal val ShutdownProtocol.Companion.verbalWarning: KMutableProperty1<ShutdownProtocol, Int?>
    get() = ShutdownProtocol::verbalWarning
