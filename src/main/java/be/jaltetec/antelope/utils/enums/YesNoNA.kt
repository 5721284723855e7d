/*
 * Maps yes, no and not-applicable to Int codes; containedValues returns [1, 2, -1].
 */
package be.jaltetec.antelope.utils.enums

enum class YesNoNA(val value: Int) {
	YES(1),
	NO(2),
	NA(-1);

	companion object {
		fun containedValues(): List<Int> = values().map { it.value }
	}
}
