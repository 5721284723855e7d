/*
 * Singleton handle forwarding reads and writes to the Int property Conformity.stappenplan.
 */
package be.jaltetec.antelope.certificate.conformity

import kotlin.reflect.KMutableProperty1

@Suppress("INVISIBLE_MEMBER")
internal object ConformityStappenplanField : KMutableProperty1<Conformity, Int> by Conformity::stappenplan
