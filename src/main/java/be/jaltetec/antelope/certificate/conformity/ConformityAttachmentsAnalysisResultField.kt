/*
 * Singleton property handle forwarding reads and writes to the Int property
 * Conformity.attachmentsAnalysisResult.
 */
package be.jaltetec.antelope.certificate.conformity

import kotlin.reflect.KMutableProperty1

@Suppress("INVISIBLE_MEMBER")
internal object ConformityAttachmentsAnalysisResultField : KMutableProperty1<Conformity, Int> by Conformity::attachmentsAnalysisResult
