/*
 * Singleton property handle forwarding reads and writes to the nullable String
 * Conformity.maatregelenOpmerking.
 */
package be.jaltetec.antelope.certificate.conformity

import kotlin.reflect.KMutableProperty1

@Suppress("INVISIBLE_MEMBER")
internal object ConformityMaatregelenOpmerkingField : KMutableProperty1<Conformity, String?> by Conformity::maatregelenOpmerking
