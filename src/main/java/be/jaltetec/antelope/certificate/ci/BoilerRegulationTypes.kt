package be.jaltetec.antelope.certificate.ci

enum class BoilerRegulationTypes(val value: Int) {
    AQUA_STATES(1),
    THERMOSTAT(2),
    GLIDING(3);

    companion object {
        /**
         * Values come back in declaration order: [1, 2, 3].
         */
        fun containedValues() : List<Int> {
            return values().map { it.value }
        }
    }
}
