/*
 * Singleton property handle forwarding reads and writes to the nullable String
 * Conformity.conformMaatregelenOpmerking.
 */
package be.jaltetec.antelope.certificate.conformity

import kotlin.reflect.KMutableProperty1

@Suppress("INVISIBLE_MEMBER")
internal object ConformityConformMaatregelenOpmerkingField : KMutableProperty1<Conformity, String?> by Conformity::conformMaatregelenOpmerking
