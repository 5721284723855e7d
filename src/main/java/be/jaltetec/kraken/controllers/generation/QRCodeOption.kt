/*
 * Values for the {option} path segment; Retrofit sends the constant's name.
 */
package be.jaltetec.kraken.controllers.generation

enum class QRCodeOption {
    Machine
}
