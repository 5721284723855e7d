/*
 * Maps Flanders certificate control types to integer codes and lists the codes for all, periodic
 * and delivery controls.
 */
package be.jaltetec.antelope.certificate

enum class FlandersCertificateControlTypes(val value: Int) {
    PERIODIC(1),
    DELIVERY(9);

    companion object {
        fun containedValues() = FlandersCertificateControlTypes.values().map { it.value }
        fun periodicTypeValues() = listOf(PERIODIC).map { it.value }
        fun deliveryTypeValues() = listOf(DELIVERY).map { it.value }
    }
}
