/*
 * Shows a machine's details as five read-only outlined text fields placed in a ConstraintLayout.
 * The placement depends on the screen's width class. On compact widths every field spans the full
 * width and they stack. On wider screens brand and type share the first row, serial number has its
 * own row, and construction year and output share the next row. Null values from the MachineDTO
 * are shown as empty text, and a preview renders the layout with sample data.
 */
package be.jaltetec.coreviews.machine

import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass
import be.jaltetec.kraken.controllers.machine.MachineDTO

@Composable
fun MachineBaseContent(modifier: Modifier = Modifier, machineDTO: MachineDTO){
    // The width class comes from the current configuration's screen width, so reading it here lets
    // the whole arrangement follow that width.
    val wSize = SizeFactory.getWidthSizeClass(LocalConfiguration.current.screenWidthDp.dp)
    ConstraintLayout(
        modifier = modifier,
    ) {
        // All refs are created up front, so a field can link to a sibling that is declared further
        // down, as brand does with typeRef.
        val (brandRef, typeRef, serialRef, yearRef, outputRef) = createRefs()

        OutlinedTextField(
            modifier = Modifier
                .constrainAs(brandRef){
                    // With fillToConstraints the field's width is whatever lies between its start
                    // and end links, not its text length.
                    width = Dimension.fillToConstraints
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // On wider screens, brand's end links to type's start while type's start links
                    // back to brand's end, so the two fields share one row.
                    when(wSize){
                        WindowSizeClass.Compact -> end.linkTo(parent.end)
                        else -> end.linkTo(typeRef.start)
                    }

                },
            maxLines = 1,
            value = machineDTO.brand ?: "",
            onValueChange = { },
            enabled = false,
            label = { Text("Brand") },
            singleLine = true,
        )
        OutlinedTextField(
            modifier = Modifier
                .constrainAs(typeRef){
                    width = Dimension.fillToConstraints
                    // Compact puts type under brand at full width; otherwise type sits at the top
                    // beside brand.
                    when(wSize){
                        WindowSizeClass.Compact -> {
                            top.linkTo(brandRef.bottom)
                            start.linkTo(parent.start)
                        }
                        else -> {
                            start.linkTo(brandRef.end)
                            top.linkTo(parent.top)
                        }
                    }
                    end.linkTo(parent.end)
                },
            maxLines = 1,
            value = machineDTO.type ?: "",
            onValueChange = { },
            enabled = false,
            singleLine = true,
            label = { Text("Type") },
        )
        OutlinedTextField(
            modifier = Modifier
                .constrainAs(serialRef) {
                    width = Dimension.fillToConstraints
                    start.linkTo(parent.start)
                    // Serial is always placed under type, so on wide screens it starts below the
                    // first row.
                    top.linkTo(typeRef.bottom)
                    end.linkTo(parent.end)
                },
            maxLines = 1,
            value = machineDTO.serialNumber ?: "",
            onValueChange = { },
            enabled = false,
            singleLine = true,
            label = { Text("Serial number") },
        )
        OutlinedTextField(
            modifier = Modifier
                .constrainAs(yearRef){
                    width = Dimension.fillToConstraints
                    top.linkTo(serialRef.bottom)
                    start.linkTo(parent.start)
                    // Mirrors brand: only on non-compact widths does year give up the right part
                    // of its row to output.
                    when(wSize){
                        WindowSizeClass.Compact -> end.linkTo(parent.end)
                        else -> end.linkTo(outputRef.start)
                    }
                },
            maxLines = 1,
            value = machineDTO.constructionYear ?: "",
            onValueChange = { },
            enabled = false,
            singleLine = true,
            label = { Text("Construction year") },
        )
        OutlinedTextField(
            modifier = Modifier
                .constrainAs(outputRef){
                    width = Dimension.fillToConstraints
                    end.linkTo(parent.end)
                    // On wide screens output aligns its top with year, since both link to serial's
                    // bottom; on compact it stacks under year.
                    when(wSize){
                        WindowSizeClass.Compact ->  {
                            top.linkTo(yearRef.bottom)
                            start.linkTo(parent.start)
                        } else -> {
                            top.linkTo(serialRef.bottom)
                            start.linkTo(yearRef.end)
                        }
                    }
                },
            maxLines = 1,
            value = machineDTO.info?.deviceOutput ?: "",
            onValueChange = { },
            enabled = false,
            singleLine = true,
            label = { Text("Output") },
        )

    }
}

@Preview(showBackground = true)
@Composable
fun MachinePreview() {
    // The constructor arguments are positional, so their order must match MachineDTO's parameter
    // order.
    val machineDTO = MachineDTO(
        1,
        "KETELKE",
        "VIESSMANN",
        "VITODENS 23KW",
        null,
        "2013",
        null,
        null,
        null,
        0,
    )
    // Uses the default Modifier, so the layout has no outside size constraints in the preview.
    MachineBaseContent(machineDTO = machineDTO)
}

@Composable
fun MachineDetailContent(modifier: Modifier = Modifier, machineDTO: MachineDTO){

}
