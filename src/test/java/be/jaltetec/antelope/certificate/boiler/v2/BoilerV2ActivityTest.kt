package be.jaltetec.antelope.certificate.boiler.v2

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.LifecycleCamera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.Hub
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.openings.v2.OpeningsV2Activity
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.order.OrderRepository
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
import be.jaltetec.coreviews.barcode.BarcodeImageAnalyzer
import com.google.mlkit.common.internal.MlKitInitProvider
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/** The boiler part opened from the certificate hub, as the hub opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class BoilerV2ActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun boilerWalkedPageByPageIsSavedCompleteAndHandsOnToTheOpenings() {
        val id = storeOrder()
        val hub = Hub(rule, id)
        fun boilerComplete() = hub.certification?.isBoilerComplete() == true
        check(!boilerComplete())

        val part = hub.open(CertificatePart.BOILER, BoilerV2Activity::class.java)
        assertEquals(id, part.intent.getLongExtra("ORDER_ID", -1))
        val boiler = part.activity
        val next = context.getString(R.string.action_next)
        val model = context.getString(R.string.device_label_type)
        val modelField = hasSetTextAction() and hasText(model)
        fun modelShown() = rule.onAllNodes(modelField).fetchSemanticsNodes(atLeastOneRootRequired = false).isNotEmpty()
        rule.stepUntil("features shown") { rule.shows(context.getString(R.string.device_label_number_heating)) }

        // The features are complete: Next turns to the device page.
        rule.onNodeWithText(next).performClick()
        rule.stepUntil("device page") { modelShown() && !rule.shows(context.getString(R.string.device_label_number_heating)) }

        // Next without the model: the page stays, the model field is marked and the boiler is not complete.
        rule.onNodeWithText(next).performClick()
        rule.stepUntil("model marked") {
            rule.onAllNodes(modelField and SemanticsMatcher.keyIsDefined(SemanticsProperties.Error))
                .fetchSemanticsNodes(atLeastOneRootRequired = false).isNotEmpty()
        }
        assertFalse(boiler.isFinishing)
        assertFalse(storedBoiler(id).stooktoestelCompleted)

        rule.mainClock.autoAdvance = true
        rule.onNode(modelField).performTextInput("M-200")
        rule.onNode(modelField).assert(SemanticsMatcher.keyNotDefined(SemanticsProperties.Error))
        // Next turns to the burner page, which a single unit leaves to the device; Next there ends the part.
        rule.onNodeWithText(next).performClick()
        rule.stepUntil("burner page") { rule.shows(context.getString(R.string.device_label_unit)) }
        // Let the page turn settle before the last Next.
        val settled = rule.mainClock.currentTime + 1000
        rule.stepUntil("page turn settled") { rule.mainClock.currentTime >= settled }
        rule.onNodeWithText(next).performClick()
        rule.stepUntil("part finished") { boiler.isFinishing }

        val stored = storedBoiler(id)
        assertTrue(stored.stooktoestelCompleted)
        assertEquals("M-200", stored.toestel?.model)
        assertEquals("M-200", stored.brander?.model)

        // The hub gets the part's result: the boiler hands on to the openings.
        assertEquals(OpeningsV2Activity::class.java.name, hub.takeResult(part))

        // Back on the hub, the boiler part reads as complete.
        hub.resumeUntil { boilerComplete() }
    }

    @Test
    fun serialScannedWithTheCameraLandsInTheDeviceSerialNumber() {
        // The host's part: a back camera, the camera permission and ML Kit's start-up provider.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(Size(640, 480)).addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).build())
        }
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "be.jaltetec.antelope.mlkitinitprovider")

        val boiler = Hub(rule, storeOrder()).open(CertificatePart.BOILER, BoilerV2Activity::class.java).activity
        rule.stepUntil("features shown") { rule.shows(context.getString(R.string.device_label_number_heating)) }
        rule.onNodeWithText(context.getString(R.string.action_next)).performClick()
        val serialField = hasSetTextAction() and hasText(context.getString(R.string.device_label_serial))
        rule.stepUntil("device page") { rule.onAllNodes(serialField).fetchSemanticsNodes(atLeastOneRootRequired = false).isNotEmpty() }
        // A tap on a pager that still turns only stops it: let the page turn settle.
        val settled = rule.mainClock.currentTime + 1000
        rule.stepUntil("page turn settled") { rule.mainClock.currentTime >= settled }

        // The Serial field's camera icon opens the scan dialog, whose camera is bound to its analyzer.
        rule.onNode(hasClickAction() and hasAnyAncestor(serialField)).performClick()
        rule.stepUntil("camera bound") { boundAnalyzer() != null }
        rule.onNode(isDialog()).assertExists()

        // A code that the scan hands back fills the serial number and closes the dialog. ML Kit's decoder is
        // native Android code that the JVM cannot load, so the code enters where decoded codes go: the analyzer's listener.
        @Suppress("UNCHECKED_CAST")
        (boundAnalyzer()!!.field("listener") as (List<String>) -> Unit)(listOf("SN-4711"))
        rule.stepUntil("serial scanned") { rule.shows("SN-4711") }
        rule.onNode(isDialog()).assertDoesNotExist()
        // The closed dialog lets go of the camera: no analyzer is left to scan again.
        rule.stepUntil("camera released") { boundAnalyzer() == null }
        assertEquals("SN-4711", (boiler.vm as BoilerV2ViewModel).currentBoiler.value.toestel?.serieNummer)
        // CameraX is process-wide: it stops here, so that no later test inherits its camera.
        ProcessCameraProvider.getInstance(context).get().shutdownAsync().get()
    }

    @Test
    fun brusselsYearMarkedUnknownAfterAYearWasGivenLeavesTheDeviceWithoutYear() {
        val id = runBlocking {
            OrderRepository.save(Order().apply {
                certification = Certification().apply {
                    gewest = "B"; technicianValidated = true
                    ketels = realmListOf(Boiler(1).apply { toestel = Device(Device.DEVICE).apply { bouwjaar = 2010 }; brander = Device(Device.BURNER) })
                }
            })
        }
        lateinit var boiler: BoilerV2Activity
        ActivityScenario.launch<BoilerV2Activity>(Intent(context, BoilerV2Activity::class.java).putExtra("ORDER_ID", id))
            .onActivity { boiler = it }
        val deviceTab = context.getString(R.string.boiler_tab_device)
        rule.stepUntil("tabs shown") { rule.shows(deviceTab) }
        // Next on the unfinished features marks the errors, which enables the year's Unknown button.
        rule.onNodeWithText(context.getString(R.string.action_next)).performClick()
        rule.onNodeWithText(deviceTab).performClick()
        val unknown = hasText(context.getString(R.string.bouwjaar_unknown) + "?") and isEnabled()
        rule.stepUntil("device page") { rule.onAllNodes(unknown).fetchSemanticsNodes(atLeastOneRootRequired = false).isNotEmpty() }
        val settled = rule.mainClock.currentTime + 1000
        rule.stepUntil("page turn settled") { rule.mainClock.currentTime >= settled }

        rule.onNode(unknown).performClick()
        val device = (boiler.vm as BoilerV2ViewModel).currentBoiler.value.toestel!!
        rule.stepUntil("year unknown") { device.yearUnknown }
        assertEquals(null, device.bouwjaar)
    }

    /** The analyzer that CameraX hands the bound image analysis's frames to (CameraX lists bound use cases only internally). */
    private fun boundAnalyzer(): BarcodeImageAnalyzer? {
        val repository = Class.forName("androidx.camera.lifecycle.LifecycleCameraRepository")
            .getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)!!
        val cameras = repository.javaClass.getDeclaredMethod("getLifecycleCameras").apply { isAccessible = true }
            .invoke(repository) as Collection<*>
        val analysis = cameras.flatMap { (it as LifecycleCamera).useCases }.filterIsInstance<ImageAnalysis>().firstOrNull()
        return analysis?.field("mImageAnalysisAbstractAnalyzer")?.field("mSubscribedAnalyzer") as BarcodeImageAnalyzer?
    }

    /** A private field of this object or of one of its superclasses. */
    private fun Any.field(name: String): Any? {
        var type: Class<*> = javaClass
        while (type.declaredFields.none { it.name == name }) type = type.superclass
        return type.getDeclaredField(name).apply { isAccessible = true }.get(this)
    }

    /** A Flemish order with a validated technician and a confirmed liquid fuel, whose one boiler lacks only the device model. */
    private fun storeOrder() = runBlocking {
        OrderRepository.save(Order().apply {
            certification = Certification().apply {
                gewest = "V"; technicianValidated = true
                ketels = realmListOf(Boiler(1).apply {
                    stooktoestel = 1; connectionType = "A"; numberOfMeasurements = "1"
                    individualCollective = 1; dischargeChannelCombustionGasses = 1; unit = 1; condensatie = 0
                    fuel = Fuel().apply { type = FuelTypes.LIQUID.value; confirmed = true }
                    toestel = Device(Device.DEVICE).apply { merk = "Brand"; serieNummer = "S1"; vermogen = "24"; bouwjaar = 2010; kenplaatje = 1 }
                    brander = Device(Device.BURNER)
                })
            }
        })
    }

    private fun storedBoiler(id: Long) = OrderRepository.getFromId(id)!!.certification!!.ketels[0]
}
