/*
 * Exposes ShutdownProtocol's nullable Int warningLabel property as a reflective mutable reference.
 */
package be.jaltetec.antelope.certificate.shutdown

import kotlin.reflect.KMutableProperty1

internal val ShutdownProtocol.Companion.warningLabel: KMutableProperty1<ShutdownProtocol, Int?>
    get() = ShutdownProtocol::warningLabel
