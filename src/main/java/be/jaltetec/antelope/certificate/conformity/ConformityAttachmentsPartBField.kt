/*
 * Singleton property handle forwarding reads and writes to the Int property
 * Conformity.attachmentsPartB.
 */
package be.jaltetec.antelope.certificate.conformity

import kotlin.reflect.KMutableProperty1

@Suppress("INVISIBLE_MEMBER")
internal object ConformityAttachmentsPartBField : KMutableProperty1<Conformity, Int> by Conformity::attachmentsPartB
