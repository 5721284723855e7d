/*
 * Exposes ShutdownProtocol's nullable Int certificate property as a reflective mutable reference.
 */
package be.jaltetec.antelope.certificate.shutdown

import kotlin.reflect.KMutableProperty1

internal val ShutdownProtocol.Companion.certificate: KMutableProperty1<ShutdownProtocol, Int?>
    get() = ShutdownProtocol::certificate
