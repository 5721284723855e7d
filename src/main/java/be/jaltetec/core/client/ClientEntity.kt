package be.jaltetec.core.client

/**
 * A client as a client search lists it.
 */
interface ClientEntity {
    val displayValue: String
}
