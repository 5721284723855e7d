/*
 * Maps yes and no to Int codes; containedValues returns [1, 2].
 */
package be.jaltetec.antelope.utils.enums

enum class YesNo(val value: Int) {
	YES(1),
	NO(2);

	companion object {
		fun containedValues(): List<Int> = values().map { it.value }
	}
}
