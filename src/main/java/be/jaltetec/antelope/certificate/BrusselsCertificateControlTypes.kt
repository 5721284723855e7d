/*
 * Lists Brussels certificate control types with their numeric codes, plus helpers that group them
 * into delivery and periodic sets or look one up by code.
 */
package be.jaltetec.antelope.certificate

enum class BrusselsCertificateControlTypes(val value: Int) {
    PERIODIC(1),
    DELIVERY_T1(9),
    DELIVERY_T2(10);
    companion object {
        fun containedValues() : List<Int> {
            return values().map { it.value }
        }
        fun deliveryTypeValues() : List<Int> {
            return deliveryTypes().map{ it.value }
        }
        fun periodicTypeValues() : List<Int> {
            return periodicTypes().map{ it.value }
        }
        fun diagnosticTypeValues() : List<Int> {
            return listOf()
        }
        fun deliveryTypes() : List<BrusselsCertificateControlTypes> {
            // T2 comes before T1, so deliveryTypeValues yields 10, 9.
            return listOf(DELIVERY_T2, DELIVERY_T1)
        }
        fun periodicTypes() : List<BrusselsCertificateControlTypes> {
            return listOf(PERIODIC)
        }
        /**
         * Returns null for a null or unknown code, such as 5.
         */
        operator fun get(value : Int?): BrusselsCertificateControlTypes? {
            return values().firstOrNull { it.value == value }
        }
    }

}
