/*
 * Holds one channel's type and unit together with its values and extra data.
 */
package be.jaltetec.measurements.testo

import be.jaltetec.measurements.base.MeasurementValue

data class TestoChannel(
    val type: TestoType?,
    val unit: TestoType?,
    val values: List<MeasurementValue>,
    val additionalData: List<TestoData>
)
