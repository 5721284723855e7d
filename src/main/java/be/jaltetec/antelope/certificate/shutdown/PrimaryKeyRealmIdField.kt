/*
 * Names the primary key accessor, which resolves to the same Long realmId property as the plain
 * realmId accessor.
 */
package be.jaltetec.antelope.certificate.shutdown

import kotlin.reflect.KMutableProperty1

internal val ShutdownProtocol.Companion.PRIMARY_KEY_realmId: KMutableProperty1<ShutdownProtocol, Long>
    get() = ShutdownProtocol::realmId
