/*
 * Two callbacks: one for an image change and one for a click.
 */
package be.jaltetec.coreviews.sketch

interface ImageSketchViewListener {
    fun onImageChanged()
    fun onClicked()
}
