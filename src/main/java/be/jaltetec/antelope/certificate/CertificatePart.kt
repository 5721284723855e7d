/*
 * Gives each certificate section a fixed integer code, with get looking a section up by its code.
 */
package be.jaltetec.antelope.certificate

enum class CertificatePart(val value: Int) {
    /**
     * Codes do not follow declaration order, so ordinal cannot stand in for value.
     */
    TECHNICIAN_VALIDATION(120),
    ADDRESS(101),
    FUEL(102),
    BOILER(103),
    OPENINGS(104),
    MEASUREMENTS(105),
    MEASUREMENTS_ANALYSIS(114),
    DIAGNOSIS(109),
    LAUNCH_INFORMATION(115),
    CONTROL_INFORMATION(116),
    DELIVERY(108),
    CLEAN(106),
    CONFORMITY(111),
    CERTIFICATE_VALIDATION(119),
    SIGNATURE(112),
    COMPANY(113),
    ;

    companion object {
        fun get(value: Int?): CertificatePart? {
            return CertificatePart.entries.find {
                // When value is null, return@find false rejects every entry, so get(null) gives
                // null, just as an unknown code like 100 does.
                it.value == (value ?: return@find false)
            }
        }
    }
}
