/*
 * Exposes ShutdownProtocol's non-null Boolean completed property as a reflective mutable
 * reference.
 */
package be.jaltetec.antelope.certificate.shutdown

import kotlin.reflect.KMutableProperty1

internal val ShutdownProtocol.Companion.completed: KMutableProperty1<ShutdownProtocol, Boolean>
    get() = ShutdownProtocol::completed
