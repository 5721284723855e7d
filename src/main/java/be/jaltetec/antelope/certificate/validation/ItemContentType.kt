/*
 * Adapts a content-type function on pairs into one looked up by list index.
 */
package be.jaltetec.antelope.certificate.validation

class ItemContentType(
  private val contentType: (Pair<Int, String>) -> Any?,
  private val items: List<Pair<Int, String>>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
