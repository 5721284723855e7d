package be.jaltetec.coreviews.sketch

/**
 * ViewModel for use with ImageSketchView
 *
 * @param imageUrl the url of the image to fetch for this view.
 */
data class ImageSketchViewModel(val imageUrl: String?)
