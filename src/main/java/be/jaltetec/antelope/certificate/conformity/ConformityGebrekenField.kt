/*
 * Singleton handle forwarding reads and writes to the Int property Conformity.gebreken.
 */
package be.jaltetec.antelope.certificate.conformity

import kotlin.reflect.KMutableProperty1

@Suppress("INVISIBLE_MEMBER")
internal object ConformityGebrekenField : KMutableProperty1<Conformity, Int> by Conformity::gebreken
