package be.jaltetec.kraken.controllers.generation

/**
 * Unlike the repository functions, which return String, this returns the code as bytes.
 */
interface IGeneration {
    /**
     * Generate QR code for an installation
     */
    suspend fun generateQRCode(installationNumber: Int): Array<Byte>
}
