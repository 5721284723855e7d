package be.jaltetec.antelope.certificate.signature

/**
 * The signature dialog's data: the signature already stored (a URL or base64 image), null when
 * there is none.
 */
data class SignatureDialogViewModel(var imageUrl: String?)
