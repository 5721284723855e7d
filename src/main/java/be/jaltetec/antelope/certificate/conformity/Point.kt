package be.jaltetec.antelope.certificate.conformity

/**
 * A location as two coordinates, as Conformity.location holds it (not stored by Realm).
 */
data class Point(val x: Double, val y: Double)
