/*
 * Renders a Jetpack Compose measurement screen and, when finished, returns the view model's next
 * page to the calling activity. MeasurementContent collects several flows from
 * MeasurementV2ViewModel: the measurement index, a recompose counter, the current boiler and a
 * measuring flag. It places headings, two text buttons, a step panel, a timer button and an action
 * button in a ConstraintLayout. The measurement index decides which Step descriptions appear,
 * which camera icon is drawn and the colour of the Measure overlay. Height and width size classes
 * from SizeFactory pick paddings, sizes and typography throughout.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.antelope.BuildConfig
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass
import kotlinx.coroutines.Dispatchers

/**
 * Activity built on BaseComponentActivity; its inherited vm is treated everywhere here as a
 * MeasurementV2ViewModel.
 */
class MeasurementV2Activity : BaseComponentActivity() {

    /**
     * Returns the view model's nextPage under the "next" extra with RESULT_OK, then closes the
     * activity.
     */
    override fun nextAction() {
        with(Intent()) {
            // Inside with, this is the new Intent; the cast throws ClassCastException if the
            // inherited vm holds any other view model type.
            putExtra("next", (vm as MeasurementV2ViewModel).nextPage)
            // Intent has no setResult or finish, so both resolve to the activity; the result is
            // set before finish so it reaches the caller.
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    /**
     * Main screen content. Each flow is read with collectAsState, so any emission recomposes this
     * function and passes the new values down to the child composables.
     */
    @Composable
    fun MeasurementContent(modifier: Modifier, vm: MeasurementV2ViewModel, ) {
        // Starts at 0 until the flow emits, so the first frame shows only the Preparation step and
        // "Current Step (1)".
        val currentMeasurement by vm.currentMeasurement.collectAsState(0)
        val refresh by vm.recompose.collectAsState(0)
        // collectAsState without an initial value only exists for StateFlow, so the boiler always
        // has a current value here.
        val currentBoiler by vm.currentBoiler.collectAsState()
        val config = LocalConfiguration.current
        // Size classes come from the configuration's dp sizes, so they are recomputed when the
        // configuration changes, for example on rotation.
        val heightSize = SizeFactory.getHeightSizeClass(config.screenHeightDp.dp)
        val widthSize = SizeFactory.getWidthSizeClass(config.screenWidthDp.dp)
        val measuring by vm.measuring.collectAsState(false)

        val scrollState = rememberScrollState()

        // The width class picks the outer padding; the same value is reused below as the margins
        // around the stepper slot.
        val padding = when (widthSize) {
            WindowSizeClass.Compact -> 4.dp
            WindowSizeClass.Medium -> 8.dp
            WindowSizeClass.Expanded -> dimensionResource(R.dimen.activity_padding)
        }

        ConstraintLayout(
            modifier = modifier
                .fillMaxSize()
                .padding(padding),
        ) {

            // Eleven constraint references, one per child placed below.
            val (formA, name, build, desc, viewMail, qrScanner, separator, currentStep,
                stepper, cameraControl, action) = createRefs()

            // Form code heading at the top start; the Compact and Medium height classes share
            // titleLarge, and only Expanded gets the larger headlineSmall.
            Text(
                modifier = Modifier
                    .constrainAs(formA){
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(top = 8.dp),
                text = stringResource(id = vm.formCode),
                style = when(heightSize){
                    WindowSizeClass.Compact -> MaterialTheme.typography.titleLarge
                    WindowSizeClass.Medium -> MaterialTheme.typography.titleLarge
                    WindowSizeClass.Expanded -> MaterialTheme.typography.headlineSmall
                }
            )

            // Small prefix text under the heading; the build text below starts at its end, so the
            // two read as one row.
            Text(
                modifier = Modifier
                    .constrainAs(name){
                        top.linkTo(formA.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(top = 12.dp),
                text = BuildConfig.PHOTO_PREFIX,
                fontSize = 8.sp)
            // Shares the top anchor with name and is placed horizontally from name.end.
            Text(
                modifier = Modifier
                    .constrainAs(build){
                        top.linkTo(formA.bottom)
                        start.linkTo(name.end)
                    }
                    .padding(top = 12.dp),
                text = NetworkProvider.buildUrl,
                textAlign = TextAlign.Center,
                fontSize = 8.sp
            )

            // Anchored below build rather than name; both sit on the same row, so either gives the
            // same vertical position.
            Text(
            modifier = Modifier
                .constrainAs(desc){
                    top.linkTo(build.bottom)
                    start.linkTo(parent.start)
                }
                .padding(top = 4.dp),
            text = BuildConfig.DESCRIPTION_PREFIX,
            fontSize = 8.sp
            )

            // Context is read during composition so the click lambdas can hand it to the view
            // model.
            val context = LocalContext.current
            TextButton(
                modifier = Modifier
                    .constrainAs(viewMail) {
                        top.linkTo(desc.bottom)
                        start.linkTo(parent.start, margin = 8.dp)
                    },
                onClick = {
                    vm.viewEmail(context)
                }
            ) {
                Text("View email")
            }

            // Same top anchor as viewMail and 16dp past its end, forming one button row.
            TextButton(
                modifier = Modifier
                    .constrainAs(qrScanner) {
                        top.linkTo(desc.bottom)
                        start.linkTo(viewMail.end, margin = 16.dp)
                    },
                onClick = {
                    vm.scanQR(context)
                }
            ) {

                Text("Scan QR")
            }


            Text(
                modifier = Modifier
                    .constrainAs(separator){
                        // Anchored below the button row, with the 40dp top padding as its
                        // distance from the rows above.
                        top.linkTo(viewMail.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(top = 40.dp),
                text = "Certificate",
                fontSize = 8.sp
            )

            // Start and end are both linked to the parent, so the wrap-content heading is centred
            // horizontally.
            CurrentStep(currentMeasurement,
                modifier = Modifier.constrainAs(currentStep){
                    top.linkTo(separator.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }, heightSize = heightSize)


            // The two blocks use opposite conditions, !refresh.isOdd() and refresh.isOdd(), so
            // exactly one is visible; each change in that result cross-fades them. Both fill the
            // same slot between currentStep and action, and both share scrollState, so the scroll
            // position carries over between them.
            AnimatedVisibility(
                visible = !refresh.isOdd(),
                modifier = Modifier.constrainAs(stepper){
                    // fillToConstraints stretches the width to the span between the start and end
                    // links, minus the padding margins.
                    width = Dimension.fillToConstraints
                    top.linkTo(currentStep.bottom, padding)
                    start.linkTo(parent.start, padding)
                    end.linkTo(parent.end, padding)
                    bottom.linkTo(action.top, padding)
                }, enter = fadeIn(), exit = fadeOut()) {
                Stepper(currentMeasurement = currentMeasurement, heightSize = heightSize, scroll = scrollState)
            }

            // Padding is applied before constrainAs, so this copy's content is inset a further 8dp
            // on each side of the shared slot.
            AnimatedVisibility(visible = refresh.isOdd(),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .constrainAs(stepper){
                        width = Dimension.fillToConstraints
                        top.linkTo(currentStep.bottom, padding)
                        start.linkTo(parent.start, padding)
                        end.linkTo(parent.end, padding)
                        bottom.linkTo(action.top, padding)
                    }
                , enter = fadeIn(), exit = fadeOut()) {
                Stepper(currentMeasurement = currentMeasurement,
                    heightSize = heightSize, scroll = scrollState)
            }


            // 64dp on Compact height, otherwise 90dp; its start sits at the heading's end and its
            // bottom sits 8dp above the action button.
            CameraControl(currentMeasurement, model = vm,
                modifier = Modifier
                    .size(if (heightSize == WindowSizeClass.Compact) 64.dp else 90.dp)
                    .constrainAs(cameraControl) {
                        bottom.linkTo(action.top, 8.dp)
                        start.linkTo(currentStep.end)
                    }, density = heightSize)

            // 52dp on Compact height, otherwise 66dp, centred at the bottom; the stepper and
            // camera control are anchored above it.
            Action(vm = vm,
                modifier = Modifier
                    .size(if (heightSize == WindowSizeClass.Compact) 52.dp else 66.dp)
                    .constrainAs(action) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }, density = heightSize)
        }

        // Emitted after the ConstraintLayout as its sibling, not inside it, so the layout that
        // calls MeasurementContent decides how the two share space.
        if(measuring){
            Measure(currentBoiler, currentMeasurement, vm)


        }
    }

    /**
     * Shows the zero-based index as one-based: i = 0 gives "Current Step (1)", and i = 16 gives
     * "Current Step (17)".
     */
    @Composable
    fun CurrentStep(i: Int, modifier: Modifier, heightSize: WindowSizeClass){
        Text(modifier = modifier,
            text = "Current Step (${i.inc()})",
            overflow = TextOverflow.Ellipsis,
            style = when(heightSize){
                WindowSizeClass.Compact -> MaterialTheme.typography.headlineSmall
                WindowSizeClass.Medium -> MaterialTheme.typography.displaySmall
                WindowSizeClass.Expanded -> MaterialTheme.typography.displayMedium
            }, fontWeight = FontWeight.Bold
        )
    }

    /**
     * Step list for the current index. Preparation is always the first entry while the column is
     * visible. The chained whenInRange calls pass the ranges 1..16, 17..20, 21..290 and 291..900,
     * which cover 1 to 900 without gaps or overlap. Only the first and third of these pass
     * vertical slide animations.
     */
    @Composable
    fun Stepper(currentMeasurement: Int, heightSize: WindowSizeClass, scroll: ScrollState){
        // Hides the whole column once currentMeasurement passes 900, sliding it out horizontally.
        AnimatedVisibility(visible = currentMeasurement <= 900, enter = slideInHorizontally(), exit = slideOutHorizontally()) {

            // Scrolls with the ScrollState owned by MeasurementContent, so both stepper copies
            // share one scroll position.
            Column(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scroll)) {

                    Step(
                        R.drawable.apostrophes_order_up_microphone,
                        Modifier.fillMaxWidth(),
                        title = "Preparation",
                        firstDescription = "All measurements are done with the ${BuildConfig.MIC_MODEL_PREFIX} for the microphone and the ${BuildConfig.ACCLERO_MODEL_PREFIX} for the accelerometer.",
                        secondDescription = "The veils on the diaphragm and the edge of the microphone must be cleaned and a windbreak put in place.",
                        padding = 10,
                        density = heightSize
                    )
                // The title counts currentMeasurement.inc() over 16; for example, index 5 gives
                // "(6/16)".
                currentMeasurement.whenInRange(1..16, enter = slideInVertically(), exit =  slideOutVertically()) {
                    Step(
                        R.drawable.calibration_diagram,
                        Modifier.fillMaxWidth(),
                        title = stringResource(id = R.string.calibration) + " (${currentMeasurement.inc()}/16)",
                        firstDescription = stringResource(id = R.string.calibrate_the_microphone),
                        secondDescription = "The signal exceeds the threshold for good measurement validity. Stop the way you're recording now immediately, the measurement will be interrupted.",
                        padding = 10,
                        density = heightSize
                    )
                }.whenInRange(17..20){
                    Step(
                        R.drawable.frequency_diagram,
                        Modifier.fillMaxWidth(),
                        title = "Frequency sweep",
                        firstDescription = "Before the actual measurement, a frequency sweep is done in order to determine the best 5 excitation frequencies inherent for this particular boiler.",
                        secondDescription = "Again, please do not interact with the app or microphone in any way.",
                        padding = 10,
                        density = heightSize
                    )
                }.whenInRange(21..290, enter = slideInVertically(), exit =  slideOutVertically()){
                    Step(
                        R.drawable.frequency_sweep,
                        Modifier.fillMaxWidth(),
                        title = stringResource(id = R.string.measurement),
                        firstDescription = stringResource(id = R.string.measuring_in_this),
                        secondDescription = stringResource(id = R.string.escape_this),
                        padding = 10,
                        density = heightSize
                    )
                }.whenInRange(291..900){

                    // No secondDescription is passed, so Step's null default leaves out the second
                    // paragraph.
                    Step(
                        R.drawable.measurement, Modifier.fillMaxWidth(),
                        title = stringResource(id = R.string.measurement_running_forever), firstDescription = stringResource(
                            id = R.string.done_recording_all
                        ), padding = 10, density = heightSize
                    )
                }

            }
        }
    }

    /**
     * Round action button whose icon comes from the view model's flags. Its onClick lambda is
     * empty.
     */
    @SuppressLint("SetTextI18n")
    @Composable
    fun Action(vm: MeasurementV2ViewModel, modifier: Modifier, density: WindowSizeClass){
        ElevatedButton(
            modifier = modifier,
            onClick = { },
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.primaryColor))
        ) {

            // isHistory is checked first: when it is true, the close icon shows whatever isEnded
            // holds; otherwise isEnded picks the add icon, and the stop icon is the fallback.
            Icon(modifier = Modifier.align(Alignment.CenterVertically),
                 painter = painterResource(id = if(vm.isHistory) R.drawable.close else if(vm.isEnded) R.drawable.ic_baseline_add_24 else R.drawable.ic_baseline_stop_circle_24),
                 contentDescription = "", tint = MaterialTheme.colorScheme.onPrimary)
        }
    }

    /**
     * Button that opens a timer menu. The open state is local to this composable; each menu item
     * starts a timer on the model and then closes the menu.
     */
    @Composable
    fun CameraControl(currentMeasurement: Int, model: MeasurementV2ViewModel, modifier: Modifier, density: WindowSizeClass){
        // Destructuring gives the current value and its setter. remember keeps the value across
        // recompositions, but not across configuration changes.
        val (showTimer, toggleTimer) = remember { mutableStateOf(false) }
        val colors = ButtonDefaults.elevatedButtonColors(
            containerColor = colorResource(id = R.color.primaryColor),
        )

        Column (
            modifier = modifier
        ) {
            ElevatedButton(modifier = Modifier.fillMaxSize(),
                onClick = { toggleTimer(!showTimer) },

                colors = colors) {

                // Shows the camera icon only while currentMeasurement is exactly 2; every other
                // index shows the timer icon.
                Icon(
                    painter = painterResource(id = if(currentMeasurement == 2) R.drawable.ic_baseline_photo_camera_24 else R.drawable.ic_baseline_timer_3_select_24),
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.onPrimary
                )

            }

            AnimatedVisibility(visible = showTimer) {
                // Both expanded and dismissal follow showTimer, so tapping outside flips it back
                // to false.
                DropdownMenu(
                    expanded = showTimer,
                    onDismissRequest = { toggleTimer(!showTimer) }) {
                    DropdownMenuItem(
                        onClick = { model.startTimer(2000); showTimer.let { toggleTimer(!it) } },
                        text = {
                            Text(text = "2s")
                        })

                    DropdownMenuItem(onClick = {  model.startTimer(5000); showTimer.let { toggleTimer(!it) }},
                        text = {
                            Text(text = "5s")
                        })


                    DropdownMenuItem(onClick = { model.startTimer(10000); showTimer.let { toggleTimer(!it) }},
                    text = {Text (text = "10s")})
                }
            }
        }
    }

    /**
     * Generic step block: a title styled by height class, an image, one paragraph and an optional
     * second paragraph. padding is an Int converted to dp on both horizontal sides. SpaceBetween
     * spreads the children only when the column is given more height than they need.
     */
    @Composable
    fun Step(image: Int, modifier: Modifier, title: String,
             firstDescription: String, secondDescription: String? = null, padding: Int, density: WindowSizeClass){

        Column(modifier = modifier.padding(horizontal = padding.dp), verticalArrangement = Arrangement.SpaceBetween){
            Text(text = title, modifier = Modifier.padding(vertical = 10.dp),
                style = when(density){
                    WindowSizeClass.Compact -> MaterialTheme.typography.titleLarge
                    WindowSizeClass.Medium -> MaterialTheme.typography.headlineSmall
                    WindowSizeClass.Expanded -> MaterialTheme.typography.headlineMedium
                }
            )

            Image(painter = painterResource(id = image), contentDescription = "", alignment = Alignment.CenterStart, modifier = Modifier.padding(top = 10.dp, bottom = 20.dp, start = 8.dp))
            Text(text = firstDescription, fontSize = 14.sp, textAlign = TextAlign.Left, modifier = Modifier.padding(10.dp))
            // run is only entered for a non-null value, so a null secondDescription composes
            // nothing.
            secondDescription?.run {
                Text(secondDescription, fontSize = 14.sp, textAlign = TextAlign.Left, modifier = Modifier.padding(10.dp))
            }
        }
    }

    /**
     * Full-size overlay with live sensor readouts. The background animates between colours: index
     * 5 is Cyan, 6 through 290 are Red, and 0 to 4 or anything above 290 is LightGray. For
     * example, 100 gives Red and 291 gives LightGray.
     */
    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    private fun Measure(boiler: Boiler, measurement: Int, model: MeasurementV2ViewModel){

        val colour by animateColorAsState(
            targetValue =
            if (measurement == 5) Color.Cyan
            else if (measurement <= 290 && measurement > 5) Color.Red
            else Color.LightGray, label = ""
        )

        Surface(modifier = Modifier
            .fillMaxSize(),
            color = colour,
            shape = RectangleShape) {

            Column(modifier = Modifier.padding(vertical = 4.dp, horizontal = 8.dp)) {
                // Each readout is collected on Dispatchers.Default and shows its initial value
                // until the first emission: empty for the two channel values, and "2.0" for the
                // current.
                val height = model.flow(MeasurementV2ViewModel.MIC)
                    .collectAsState(initial = "", context = Dispatchers.Default)


                val current = model.currentFlow(MeasurementV2ViewModel.MIC)
                    .collectAsState(initial = "2.0", context = Dispatchers.Default)

                val height1 = model.flow(MeasurementV2ViewModel.ACCLEROMETER)
                    .collectAsState(initial = "", context = Dispatchers.Default)

                // The trailing if is part of the concatenation, so a GAS boiler appends the
                // propane label and any other type appends the heat pump label, each followed by
                // the accelerometer value.
                Text(text = model.city + " boiler, microphone: " + height.value +
                        if (boiler.type == BoilerType.GAS) " - propane: " + height1.value else " - heat pump: " + height1.value,
                    style = MaterialTheme.typography.titleMedium
                )
                // The formatted string receives the measurement index and the same
                // boiler-dependent label as its two arguments, in that order.
                Text(text = stringResource(
                    id = R.string.boived_frames_0_number,
                    measurement,
                    if (boiler.type == BoilerType.GAS) " - propane: " + height1.value else " - heat pump: " + height1.value),
                    style = MaterialTheme.typography.titleMedium
                )
                // Shows the raw current value for the microphone channel.
                Text(text = "Current in signal before transformate: " + current.value,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
}
