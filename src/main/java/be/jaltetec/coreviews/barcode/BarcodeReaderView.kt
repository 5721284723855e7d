/*
 * Composables that scan barcodes with CameraX and ML Kit, in two variants. In the direct variant,
 * BarcodeReaderViewDialog leads to BarcodeReaderView and then BarcodeReaderViewContent, which
 * binds a preview and an analysis use case and passes each list from BarcodeImageAnalyzer straight
 * to onScan. In the selectable variant, SelectableBarcodeReaderViewDialog leads to
 * CameraSelectable and then CameraWithOverlay, which scans each frame itself and keeps the latest
 * frame and barcode list in Compose state. From that state, BarcodeOverlay draws smoothed boxes
 * and turns a tap inside a box into that barcode's raw value. Both variants sit inside
 * FeatureThatRequiresCameraPermission with an alert that opens the app's settings, and both unbind
 * all camera use cases when they leave composition.
 */
package be.jaltetec.coreviews.barcode

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.util.Size as AndroidSize
import android.view.Gravity
import androidx.activity.compose.BackHandler
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import be.jaltetec.coreviews.utils.FeatureThatRequiresCameraPermission
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executors

/**
 * Hosts the direct reader in a dialog; BarcodeReaderView takes onCancel before onScan, so the
 * arguments are passed in a different order from this function's parameters.
 */
@Composable
fun BarcodeReaderViewDialog(appPackage: String, onScan: (List<String>) -> Unit, onClose: () -> Unit) {
    // Both a back press and a tap outside the dialog end in onClose.
    Dialog (onDismissRequest = {
        onClose()
    },
    properties = DialogProperties(
        // The default is true.
        dismissOnBackPress = true,
        // Tapping outside does not dismiss the dialog when false
        dismissOnClickOutside = true
    ))
  {
        BarcodeReaderView(appPackage, onClose, onScan)
    }
}

/**
 * Same dialog shell as BarcodeReaderViewDialog, but onScan here only fires when the user taps a
 * drawn barcode, with a one-element list.
 */
@Composable
fun SelectableBarcodeReaderViewDialog(appPackage: String, onScan: (List<String>) -> Unit, onClose: () -> Unit) {
    Dialog (onDismissRequest = {
        onClose()
    },
        properties = DialogProperties(
            // The default is true.
            dismissOnBackPress = true,
            // Tapping outside does not dismiss the dialog when false
            dismissOnClickOutside = true
        ))
    {
        CameraSelectable(appPackage,onClose, onScan)
    }
}

/**
 * The context is read during composition because the alert callback runs later, outside
 * composition, and navigateToSettings needs it to start the settings activity.
 */
@Composable
fun BarcodeReaderView(appPackage: String, onCancel: () -> Unit, onScan: (List<String>) -> Unit) {
    val context = LocalContext.current
    FeatureThatRequiresCameraPermission(onAlertClicked = {
        navigateToSettings(appPackage, context)
    })

    {
        BarcodeReaderViewContent(onCancel, onScan)
    }
}

// Opens the system app details screen so the user can grant the camera permission
private fun navigateToSettings(appPackage: String, context: Context) {
    val intent = Intent()
    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
    // The package scheme with appPackage selects which app's details page the settings action
    // opens.
    val uri = Uri.fromParts("package", appPackage, null)
    intent.data = uri
    context.startActivity(intent)
}

/**
 * Maps ML Kit boxes from upright analysis-image pixels into PreviewView pixels with the same
 * fit-and-center math a FIT_CENTER preview uses. Each box is smoothed over its last five positions
 * and drawn as a red outline, and taps are mapped back into image pixels to find the barcode under
 * the finger. Nothing is drawn until the view has a size and a frame exists.
 */
@Composable
fun BarcodeOverlay(
    previewView: PreviewView,
    barcodes: List<Barcode>,
    proxy: ImageProxy?,
    modifier: Modifier = Modifier,
    onBarcodeClick: (Barcode) -> Unit // Callback for clicks
) {
    val canvasWidth = previewView.width.toFloat()
    val canvasHeight = previewView.height.toFloat()

    // Ensure we have valid dimensions
    if (canvasWidth == 0f || canvasHeight == 0f || proxy == null) return

    val imageWidth = proxy.width.toFloat()
    val imageHeight = proxy.height.toFloat()
    // The rotation was also given to InputImage, so boxes come back in the upright frame; for a
    // 1280x720 buffer at 90 degrees that frame is 720 wide and 1280 tall, hence the swap below.
    val rotationDegrees = proxy.imageInfo.rotationDegrees

    // Adjust dimensions based on rotation
    val (adjustedImageWidth, adjustedImageHeight) = when (rotationDegrees) {
        0, 180 -> Pair(imageWidth, imageHeight) // No rotation or 180° flip
        90, 270 -> Pair(imageHeight, imageWidth) // Rotated 90° or 270°
        else -> throw Exception("Unsupported image rotation: $rotationDegrees")
    }

    // Calculate scaling to fit the image within the canvas
    val scaleX = canvasWidth / adjustedImageWidth
    val scaleY = canvasHeight / adjustedImageHeight
    // Example: a 1080x1920 view and a 720x1280 upright image give scaleX and scaleY of 1.5 with
    // zero offsets. A 1080x2400 view gives scaleY 1.875, so minOf keeps 1.5 and offsetY = (2400 -
    // 1920) / 2 = 240.
    val scale = minOf(scaleX, scaleY) // Scale to fit

    // Calculate offsets to center the image on the canvas
    val offsetX = (canvasWidth - adjustedImageWidth * scale) / 2f
    val offsetY = (canvasHeight - adjustedImageHeight * scale) / 2f


    // Averaged, scaled rectangle per barcode raw value
    val trackedRects = remember { mutableStateMapOf<String, Rect>() }

    // Last bounding boxes per barcode raw value, used for averaging
    val trackedRectHistory = remember { mutableStateMapOf<String, MutableList<Rect>>() }

    // Time of the last rectangle update
    val currentTime = remember { mutableLongStateOf(System.currentTimeMillis()) }

    // The timestamp is remembered state, so the 100 ms window carries across recompositions; a
    // call inside the window draws the boxes from the previous update unchanged.
    val now = System.currentTimeMillis()
    if (now - currentTime.longValue >= 100) { // Update rectangles every 100ms
        currentTime.longValue = now

        // Collect all raw values from barcodes
        val currentRawValues = barcodes.map { it.rawValue }

        // Remove rectangles whose rawValue is not in the current list of barcodes
        trackedRects.keys
            .filter { rawValue -> rawValue !in currentRawValues }
            .forEach { removedRawValue ->
                trackedRects.remove(removedRawValue) // Remove the corresponding rect
            }

        // Boxes are keyed by raw value, so two barcodes with equal content share one history and
        // one drawn rectangle; a barcode without a raw value or box is skipped.
        barcodes.forEach { barcode ->
            val rawValue = barcode.rawValue ?: return@forEach
            val boundingBox = barcode.boundingBox ?: return@forEach

            // Get or initialize the history list
            val history = trackedRectHistory.getOrPut(rawValue) { mutableListOf() }

            // Add the new rect to the history
            if (history.size >= 5) history.removeAt(0) // Keep only the last 5 rects
            // Example: with lefts 100, 104, 108, 112 and 116 stored, a new box at 120 evicts the
            // 100, and the averaged left becomes 560 / 5 = 112 image pixels before scaling.
            history.add(boundingBox)

            // Calculate the averaged rect
            val averagedLeft = history.map { it.left }.average()
            val averagedTop = history.map { it.top }.average()
            val averagedRight = history.map { it.right }.average()
            val averagedBottom = history.map { it.bottom }.average()

            // Update the tracked rect with the averaged position
            trackedRects[rawValue] = Rect(
                (averagedLeft * scale + offsetX).toInt(),
                (averagedTop * scale + offsetY).toInt(),
                (averagedRight * scale + offsetX).toInt(),
                (averagedBottom * scale + offsetY).toInt()
            )
        }
    }

    // The inverse of the drawing transform is to subtract the offset and then divide by scale.
    // With scale 1.5 and offsetY 240, a tap at (300, 540) maps to image point (200, 200), which is
    // tested against the raw bounding boxes, and the first match wins.
    val tempModifier = modifier.pointerInput(Unit) {
        detectTapGestures(onTap = { tapOffset ->
            Log.d("BarcodeOverlayDebug", "Clicked on ${tapOffset.x} and ${tapOffset.y}")
            // Map the tap position back to the original image coordinates
            val tappedX = (tapOffset.x - offsetX) / scale
            val tappedY = (tapOffset.y - offsetY) / scale

            // Find the barcode whose bounding box contains the tapped position
            barcodes.forEach{ barcode ->
                val rect = barcode.boundingBox
                Log.d("BarcodeOverlayDebug", "Clicked on ${tapOffset.x} and ${tapOffset.y} and barcode is left:${rect?.left} top:${rect?.top} width:${rect?.width()} height:${rect?.height()}")
            }
            val clickedBarcode = barcodes.firstOrNull { barcode ->
                barcode.boundingBox?.contains(
                    tappedX.toInt(),
                    tappedY.toInt()
                ) == true
            }

            // Trigger the callback for the clicked barcode
            clickedBarcode?.let {
                Log.d("BarcodeOverlayDebug", "Clicked on ${clickedBarcode.rawValue}")
                onBarcodeClick(it)
            }
        })
    }

    // Debugging dynamic rectangles
    Canvas(
        modifier = tempModifier
    ) {
        // Entries in trackedRects are already in canvas pixels, so each one is drawn as-is, with
        // its size taken as right minus left by bottom minus top.
        trackedRects.forEach { (rawValue, rect) ->
            val left = rect.left
            val top = rect.top
            val right = rect.right
            val bottom = rect.bottom

            Log.d("BarcodeOverlayDebug", "Width ${canvasWidth} and height ${canvasHeight}")
            Log.d("BarcodeOverlayDebug", "Corrected rect left[$left], top[$top], right[$right], bottom[$bottom]")
            Log.d("BarcodeOverlayDebugDraw", "Drawing for $rawValue")
            // Draw the rectangle for debugging
            drawRect(
                color = Color.Red, // Red outline for debugging
                topLeft = Offset(left.toFloat(), top.toFloat()),
                size = Size(
                    width = (right - left).toFloat(),
                    height = (bottom - top).toFloat()
                ),
                style = Stroke(width = 4f)
            )
        }
    }
}

/**
 * Permission-gated entry for the tap-to-select reader; it mirrors BarcodeReaderView but shows
 * CameraWithOverlay.
 */
@Composable
fun CameraSelectable(appPackage: String, onCancel: () -> Unit, onScan: (List<String>) -> Unit) {
    val context = LocalContext.current
    FeatureThatRequiresCameraPermission(onAlertClicked = {
        navigateToSettings(appPackage, context)
    })

    {
        CameraWithOverlay(onCancel, onScan)
    }
}

/**
 * Scans every analysis frame here and publishes the results as Compose state, so the overlay
 * recomposes when the list changes; onScan is called only from the overlay's tap callback.
 */
@Composable
fun CameraWithOverlay(onCancel: () -> Unit, onScan: (List<String>) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Holds the newest frame so BarcodeOverlay can read its size and rotation for the coordinate
    // mapping.
    val lastProxy = remember { mutableStateOf<ImageProxy?>(null) }
    val detectedBarcodes = remember { mutableStateOf<List<Barcode>>(emptyList()) }
    // A single background thread runs the analyzer, so frames are handled one at a time off the
    // main thread; it is shut down on dispose after the camera is unbound.
    val analysisExecutor = remember { Executors.newSingleThreadExecutor() }

    DisposableEffect(Unit) {
        onDispose {
            // The listener runs on the main executor and first unbinds every use case from the
            // process-wide provider, then stops the analysis thread.
            val future = ProcessCameraProvider.getInstance(context)
            future.addListener({
                future.get().unbindAll()
                analysisExecutor.shutdown()
            }, ContextCompat.getMainExecutor(context))
        }
    }

    // Consumes back presses while this content is composed and reports them as a cancel.
    BackHandler(enabled = true) {
        Log.d("BarcodeReaderView", "BarcodeReaderViewContent.onCancel()")
        onCancel()
    }

    // Root layout with camera and overlay
    val modifier = Modifier
        .fillMaxSize()
    Box(
        modifier = modifier

    ) {
        // Camera preview
        val previewView = remember {
            PreviewView(context).apply {
                // FIT_CENTER letterboxes the whole frame inside the view, which is the geometry
                // BarcodeOverlay reproduces with minOf(scaleX, scaleY) and halved offsets.
                scaleType = PreviewView.ScaleType.FIT_CENTER
                foregroundGravity = Gravity.CENTER
            }
        }
        // The camera is bound from the update block; each run calls unbindAll before binding, so
        // repeated runs still leave a single preview and analysis pair bound.
        AndroidView(
            factory = { previewView },
            modifier = modifier, // Fill the camera preview size
            update = {
                val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
                cameraProviderFuture.addListener({
                    val cameraProvider = cameraProviderFuture.get()

                    // Configure camera use cases
                    val preview = Preview.Builder()
                        .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                        .build()

                    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                    // Both use cases target 16:9 so preview and analysis frames share a shape, and
                    // KEEP_ONLY_LATEST drops frames that arrive while one is still being analysed.
                    val imageAnalysis = ImageAnalysis.Builder()
                        .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()

                    imageAnalysis.setAnalyzer(analysisExecutor) { proxy ->
                        lastProxy.value = proxy // Update state with new frame
                        // The frame must be closed on every path or CameraX stops delivering new
                        // ones. It is closed in the complete listener, after success or failure,
                        // or at once when there is no media image.
                        proxy.image?.let { mediaImage ->
                            val inputImage = InputImage.fromMediaImage(
                                mediaImage,
                                proxy.imageInfo.rotationDegrees
                            )
                            val scanner = BarcodeScanning.getClient()

                            // Process barcodes and update the state
                            scanner.process(inputImage)
                                .addOnSuccessListener { barcodes ->

                                    if (!barcodes.equals(detectedBarcodes.value))
                                        // State is written only when the new result is not equal
                                        // to the stored list, which avoids a recomposition for an
                                        // identical result; the list is copied before it is
                                        // stored.
                                        detectedBarcodes.value = barcodes.toList() // Update state
                                }
                                .addOnCompleteListener {
                                    proxy.close()
                                }
                        } ?: proxy.close()
                    }

                    // Bind use cases to lifecycle
                    cameraProvider.unbindAll()
                    // Binding to the composition's lifecycle owner lets CameraX start and stop the
                    // camera along with that lifecycle.
                    cameraProvider.bindToLifecycle(
                        lifecycleOwner,
                        cameraSelector,
                        preview,
                        imageAnalysis
                    )

                    // Set the surface provider for the preview use case
                    preview.setSurfaceProvider(previewView.surfaceProvider)
                }, ContextCompat.getMainExecutor(context))
            }
        )

        // Overlay on top of the camera preview
        val currentBarcodes = detectedBarcodes.value // Re-read state
        val currentProxy = lastProxy.value
        // Reading both state values in this scope makes a new frame or barcode list recompose the
        // overlay. A clicked barcode is sent as a one-element list, and orEmpty turns a null raw
        // value into an empty string.
        BarcodeOverlay(
            previewView = previewView,
            barcodes = currentBarcodes,
            proxy = currentProxy,
            modifier = modifier,
            onBarcodeClick = { barcode ->
                // Handle barcode click
                Log.d("BarcodeClick", "Clicked barcode: ${barcode.rawValue}")
                val rawValue = barcode.rawValue
                val rawValues = listOf(rawValue.orEmpty())
                onScan(rawValues)
            }
        )
    }
}

/**
 * Direct variant with no overlay or selection, where whatever list BarcodeImageAnalyzer hands back
 * goes straight to onScan.
 */
@Composable
fun BarcodeReaderViewContent(onCancel: () -> Unit, onScan: (List<String>) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    BackHandler(enabled = true) {
        Log.d("BarcodeReaderView", "BarcodeReaderViewContent.onCancel()")
        onCancel()
    }

    // Remembered so the factory and the dispose listener share one future across recompositions.
    val cameraProviderFuture = remember {
        ProcessCameraProvider.getInstance(context)
    }

    DisposableEffect(Unit) {
        onDispose {
            // A listener added to a future that has already completed still runs, on the main
            // executor, so unbinding happens even when the provider was ready long before.
            cameraProviderFuture.addListener({
                cameraProviderFuture.get().unbindAll()
            }, ContextCompat.getMainExecutor(context))
        }
    }

    // Here the camera is bound inside factory, which runs when the view is first created, whereas
    // CameraWithOverlay binds from update.
    AndroidView(
        factory = { ctx ->
            val executor = ContextCompat.getMainExecutor(ctx)
            val previewView = PreviewView(ctx)

            cameraProviderFuture.addListener({
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)

                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()

                // Asks for a 1280x720 analysis resolution; frames that arrive during analysis are
                // dropped by KEEP_ONLY_LATEST.
                val imageAnalysis = ImageAnalysis.Builder()
                    .setTargetResolution(AndroidSize(1280, 720))
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()


                // The analyzer is invoked on the main-thread executor, unlike the background
                // thread in CameraWithOverlay.
                imageAnalysis.setAnalyzer(executor, BarcodeImageAnalyzer { barcodes ->
                        onScan(barcodes)
                })
                // Clears any use cases already bound on the process-wide provider before this
                // preview and analysis pair is bound.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview,
                    imageAnalysis
                )
            }, executor)
            previewView
        },
        modifier = Modifier.fillMaxSize()
    )
}
