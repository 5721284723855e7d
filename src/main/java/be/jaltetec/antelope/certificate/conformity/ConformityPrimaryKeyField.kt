/*
 * Singleton handle forwarding reads and writes to Conformity.id, a Long.
 */
package be.jaltetec.antelope.certificate.conformity

import kotlin.reflect.KMutableProperty1

@Suppress("INVISIBLE_MEMBER")
internal object ConformityPrimaryKeyField : KMutableProperty1<Conformity, Long> by Conformity::id
