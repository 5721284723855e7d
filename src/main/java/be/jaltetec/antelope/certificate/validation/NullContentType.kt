/*
 * Content-type function returning null for every pair, whatever it holds.
 */
package be.jaltetec.antelope.certificate.validation

internal object NullContentType : (Pair<Int, String>) -> Nothing? {
  override fun invoke(p1: Pair<Int, String>): Nothing? = null
}
