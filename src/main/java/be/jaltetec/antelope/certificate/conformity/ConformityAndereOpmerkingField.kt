/*
 * Singleton property handle forwarding every read and write to Conformity.andereOpmerking, a
 * nullable String.
 */
package be.jaltetec.antelope.certificate.conformity

import kotlin.reflect.KMutableProperty1

@Suppress("INVISIBLE_MEMBER")
internal object ConformityAndereOpmerkingField : KMutableProperty1<Conformity, String?> by Conformity::andereOpmerking
