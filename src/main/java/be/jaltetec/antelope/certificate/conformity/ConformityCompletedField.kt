/*
 * Singleton handle forwarding reads and writes to the Boolean property Conformity.completed.
 */
package be.jaltetec.antelope.certificate.conformity

import kotlin.reflect.KMutableProperty1

@Suppress("INVISIBLE_MEMBER")
internal object ConformityCompletedField : KMutableProperty1<Conformity, Boolean> by Conformity::completed
