package be.jaltetec.antelope.certificate.ma.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.coreviews.outlinedtextfields.DoubleOutlinedTextField
import be.jaltetec.coreviews.rg.RadioGroup

@Composable
fun AnalysisContent(
    modifier: Modifier = Modifier,
    boiler: Boiler,
    hasSubsequentMeasurements: Boolean,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.analysis_sprinkler_info),
            style = MaterialTheme.typography.h6
        )

        // Sections render in a fixed order: initial (meting 1, pre), low (0), middle (1), high
        // (2). A combination with no measurement hides its section, and for duplicates only the
        // first match is shown.
        boiler.measurements.firstOrNull { it.meting == 1 && it.pre }
            ?.also { measurement ->
                Text(
                    stringResource(R.string.analysis_init),
                    style = MaterialTheme.typography.h6
                )

                SootAgglomerates(
                    Modifier.fillMaxWidth(),
                    measurement,
                    hasSubsequentMeasurements,
                )

                // Sprinkler fields appear only for liquid fuel. A boiler with no fuel set shows
                // just the soot question.
                if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                    SprinklerInformation(Modifier.fillMaxWidth(), measurement, hasSubsequentMeasurements)
                }
            }
        boiler.measurements.firstOrNull { it.meting == 0 && !it.pre }
            ?.also { measurement ->
                Text(
                    stringResource(R.string.analysis_ll),
                    style = MaterialTheme.typography.h6
                )

                SootAgglomerates(
                    Modifier.fillMaxWidth(),
                    measurement,
                    hasSubsequentMeasurements,
                )

                if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                    SprinklerInformation(Modifier.fillMaxWidth(), measurement, hasSubsequentMeasurements)
                }
            }
        boiler.measurements.firstOrNull { it.meting == 1 && !it.pre }
            ?.also { measurement ->
                Text(
                    stringResource(R.string.analysis_middle),
                    style = MaterialTheme.typography.h6
                )

                SootAgglomerates(
                    Modifier.fillMaxWidth(),
                    measurement,
                    hasSubsequentMeasurements,
                )

                if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                    SprinklerInformation(Modifier.fillMaxWidth(), measurement, hasSubsequentMeasurements)
                }
            }
        boiler.measurements.firstOrNull { it.meting == 2 && !it.pre }
            ?.also { measurement ->
                Text(
                    stringResource(R.string.analysis_hl),
                    style = MaterialTheme.typography.h6
                )

                SootAgglomerates(
                    Modifier.fillMaxWidth(),
                    measurement,
                    hasSubsequentMeasurements,
                )

                if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                    SprinklerInformation(Modifier.fillMaxWidth(), measurement, hasSubsequentMeasurements)
                }
            }
    }
}

@Composable
fun SootAgglomerates(
    modifier: Modifier = Modifier,
    measurement: be.jaltetec.antelope.certificate.measurement.Measurement,
    hasSubsequentMeasurements: Boolean,
) {
    // Keyed on measurement.id, so this state resets when a different measurement is shown here and
    // survives configuration changes.
    val isPresent =
        rememberSaveable(measurement.id) { mutableStateOf(measurement.sootOrAgglomeratesPresent) }
    RadioGroup(
        modifier = modifier,
        text = { Text(stringResource(id = R.string.analysis_soot_question), modifier = it) },
        value = isPresent.value,
        onValueChange = {
            measurement.sootOrAgglomeratesPresent = it
            isPresent.value = it
        },
        isError = hasSubsequentMeasurements && !(isPresent.value in 0..1),
        enabled = !measurement.overgeslaan,
        rememberSelection = true,
        values = arrayOf(1 to stringResource(R.string.yes), 0 to stringResource(R.string.no))
    )
}

@Composable
fun SprinklerInformation(
    modifier: Modifier = Modifier,
    measurement: be.jaltetec.antelope.certificate.measurement.Measurement,
    check: Boolean,
) {
    ConstraintLayout(modifier = modifier) {
        val (brand, angle, output) = createRefs()

        // A stored text that does not parse as a number starts as an empty field. It is
        // overwritten only when the user edits it.
        val sprinklerDebiet =
            rememberSaveable(measurement.id) { mutableStateOf(measurement.sproeierDebiet?.toDoubleOrNull()) }

        val sprinklerHoek =
            rememberSaveable(measurement.id) { mutableStateOf(measurement.sproeierHoek?.toDoubleOrNull()) }

        val sprinklerMerk =
            rememberSaveable(measurement.id) { mutableStateOf(measurement.sproeierMerk) }

        // The when below assigns all three in every branch, including else, so they can be vals.
        val placeholderSprinklerDebiet: String
        val placeholderSprinklerHoek: String
        val placeholderSprinklerMerk: String

        // These are the same four meting/pre combinations as the sections above. Any other
        // combination gets empty labels.
        when {
            measurement.meting == 1 && measurement.pre -> {
                placeholderSprinklerDebiet = stringResource(id = R.string.analysis_init_output)
                placeholderSprinklerMerk = stringResource(id = R.string.analysis_init_brand)
                placeholderSprinklerHoek = stringResource(id = R.string.analysis_init_angle)
            }
            measurement.meting == 0 && !measurement.pre -> {
                placeholderSprinklerDebiet = stringResource(id = R.string.analysis_ll_output)
                placeholderSprinklerMerk = stringResource(id = R.string.analysis_ll_brand)
                placeholderSprinklerHoek = stringResource(id = R.string.analysis_ll_angle)
            }
            measurement.meting == 1 && !measurement.pre -> {
                placeholderSprinklerDebiet = stringResource(id = R.string.analysis_middle_output)
                placeholderSprinklerMerk = stringResource(id = R.string.analysis_middle_brand)
                placeholderSprinklerHoek = stringResource(id = R.string.analysis_middle_angle)
            }
            measurement.meting == 2 && !measurement.pre -> {
                placeholderSprinklerDebiet = stringResource(id = R.string.analysis_high_output)
                placeholderSprinklerMerk = stringResource(id = R.string.analysis_high_brand)
                placeholderSprinklerHoek = stringResource(id = R.string.analysis_high_angle)
            }
            else -> {
                placeholderSprinklerDebiet = ""
                placeholderSprinklerMerk = ""
                placeholderSprinklerHoek = ""
            }
        }

        OutlinedTextField(
            value = sprinklerMerk.value,
            onValueChange = {
                if (it.length <= 50) {
                    measurement.sproeierMerk = it
                    sprinklerMerk.value = it
                }
            },
            enabled = !measurement.overgeslaan,
            label = {
                Text(
                    text = placeholderSprinklerMerk,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
            maxLines = 1,
            modifier = Modifier.constrainAs(brand) {
                // Each field's start and end are tied to its neighbours, placing brand, output and
                // angle in one row. Each width comes from those links.
                start.linkTo(parent.start)
                end.linkTo(output.start)
                width = Dimension.fillToConstraints
            },
        )
        DoubleOutlinedTextField(
            number = sprinklerDebiet.value,
            onNumberChange = {
                measurement.sproeierDebiet = it?.toString()
                sprinklerDebiet.value = it
            },
            enabled = !measurement.overgeslaan,
            label = {
                Text(
                    text = placeholderSprinklerDebiet,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            isError = false,
            // 0 to 99.99, or exactly 100
            filter = "([\\d]{0,2}(?:\\.\\d{0,2})?|100)",
            modifier = Modifier.constrainAs(output) {
                start.linkTo(brand.end)
                end.linkTo(angle.start)
                width = Dimension.fillToConstraints
            },
        )
        DoubleOutlinedTextField(
            number = sprinklerHoek.value,
            onNumberChange = {
                measurement.sproeierHoek = it?.toString()
                sprinklerHoek.value = it
            },
            enabled = !measurement.overgeslaan,
            label = {
                Text(
                    text = placeholderSprinklerHoek,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            isError = false,
            // 0 to 89.9, or exactly 90
            filter = "([1-8]?[\\d]?(?:\\.\\d{0,1})?|90)",
            modifier = Modifier.constrainAs(angle) {
                start.linkTo(output.end)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
        )
    }
}
