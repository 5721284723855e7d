package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass

@Preview(showBackground = true)
@Composable
fun ControlPEBPreview() {
    ControlPEB(
        Modifier,
        ControlInformation(),
        null,
        null,
        null,
        false,
    )
}


// Lays out a label, an optional value and a "correct" cell side by side.
@Composable
fun ThreeColumnControl(
    modifier: Modifier = Modifier,
    label: @Composable RowScope.() -> Unit,
    value: @Composable (RowScope.() -> Unit)? = null,
    correct: @Composable RowScope.() -> Unit
) {
    val config = LocalConfiguration.current
    val heightSizeClass = SizeFactory.getHeightSizeClass(config.screenWidthDp.dp)

    ConstraintLayout(modifier = modifier) {
        val labelChip = createRef()
        val valueChip = createRef()
        val correctChip = createRef()

        // Height
        val rowHeight = when (heightSizeClass) {
            // Medium gets the taller 120dp rows; every other class, Compact included, falls back
            // to 80dp.
            WindowSizeClass.Medium -> 120.dp
            else -> 80.dp
        }

        // Horizontal chain to spread the columns
        if (value != null) {
            createHorizontalChain(
                labelChip,
                valueChip,
                correctChip,
                chainStyle = ChainStyle.Spread
            )
        } else {
            // Without a value, only two columns join the chain, so Spread shares the width they
            // leave free between them.
            createHorizontalChain(labelChip, correctChip, chainStyle = ChainStyle.Spread)
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .constrainAs(labelChip) {
                    // Linking both top and bottom centres each cell vertically in the parent.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Each cell takes a third of the parent width whether or not the value column
                    // is shown. With a 300dp parent, three cells fill it at 100dp each. Two cells
                    // use 200dp, and Spread turns the other 100dp into three gaps of about 33dp.
                    width = Dimension.percent(1f / 3)
                    height = Dimension.value(rowHeight)
                }
        ) {
            label()
        }
        // valueChip is still created when there is no value, but nothing is constrained to it.
        if (value != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .constrainAs(valueChip) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.percent(1f / 3)
                        height = Dimension.value(rowHeight)
                    }
            ) {
                value()
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .constrainAs(correctChip) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.percent(1f / 3)
                    height = Dimension.value(rowHeight)
                }
        ) {
            correct()
        }
    }
}
