/*
 * Wraps a callback as a function object, passing each identifier through unchanged.
 */
package be.jaltetec.antelope.certificate

class IdentifierChangeForwarder(private val onIdentifierChanged: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(identifier: String) {
        onIdentifierChanged(identifier)
    }
}
