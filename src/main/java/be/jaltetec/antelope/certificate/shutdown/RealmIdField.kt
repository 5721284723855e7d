/*
 * Exposes ShutdownProtocol's Long realmId property as a reflective mutable reference.
 */
package be.jaltetec.antelope.certificate.shutdown

import kotlin.reflect.KMutableProperty1

internal val ShutdownProtocol.Companion.realmId: KMutableProperty1<ShutdownProtocol, Long>
    get() = ShutdownProtocol::realmId
