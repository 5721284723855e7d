/*
 * Exposes ShutdownProtocol's nullable signature property, typed as Signature, as a reflective
 * mutable reference.
 */
package be.jaltetec.antelope.certificate.shutdown

import be.jaltetec.antelope.certificate.signature.Signature
import kotlin.reflect.KMutableProperty1

internal val ShutdownProtocol.Companion.signature: KMutableProperty1<ShutdownProtocol, Signature?>
    get() = ShutdownProtocol::signature
