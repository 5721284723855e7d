/*
 * Lays out one stock row inside a ConstraintLayout scope that the caller owns. The row has a
 * description, a barcode and a location or status line stacked on the left, a status box whose
 * content depends on the scan status, and optional increase and decrease buttons at the end. Each
 * call resets the scope, creates six references and places every composable through one of the
 * private ConstrainScope extensions below. The button condition is checked both where the buttons
 * are emitted and in boxConstraint, so the two checks must stay identical.
 */
package be.jaltetec.components.organisms.si

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import be.jaltetec.components.organisms.alv.AmountLabelView
import be.jaltetec.coreviews.R
import be.jaltetec.kraken.objects.stock.ScanStatus
import be.jaltetec.kraken.objects.stock.StockPart

/**
 * Holds the row's data and callbacks; amountContent is the caller's slot, shown in the status box
 * only for the non-error statuses listed below.
 */
internal class StockItemLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val stock: StockPart,
    private val onIncrease: () -> Unit,
    private val onDecrease: () -> Unit,
    private val amountContent: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // The hash is read before reset so that the comparison at the end reflects only the
        // helpers created during this pass.
        val startHashCode = scope.helpersHashCode
        // Clears the references from the previous composition so that createRefs starts from an
        // empty scope instead of adding to it.
        scope.reset()
        with(scope) {
            // The order of the componentN calls decides which reference plays which role; swapping
            // two of them swaps those views' positions.
            val result = createRefs()
            val descriptionRef = result.component1()
            val barcodeRef = result.component2()
            // This reference is the status box on the right; the text that may show a status
            // message uses locationRef.
            val status = result.component3()
            val locationRef = result.component4()
            val decreaseRef = result.component5()
            val increaseRef = result.component6()
            Text(
                text = stock.part?.description ?: "",
                modifier = Modifier.constrainAs(ref = descriptionRef) {
                    descriptionConstraint(status, barcodeRef)
                },
            )
            Text(
                text = stock.part?.barcode ?: "",
                modifier = Modifier.constrainAs(ref = barcodeRef) {
                    barcodeConstraint(status, descriptionRef, locationRef)
                },
            )
            // Seven problem statuses replace the location with a fixed message; every other status
            // falls through to the location lookup.
            val text = when (stock.status) {
                ScanStatus.NO_LOCATION -> stringResource(R.string.stock_item_location_none)

                ScanStatus.NO_SUPPLIER -> stringResource(R.string.stock_item_supplier_none)

                ScanStatus.NO_PART -> stringResource(R.string.stock_item_part_none)

                ScanStatus.MULTIPLE_LOCATIONS -> stringResource(R.string.stock_item_location_multiple)

                ScanStatus.MULTIPLE_PARTS -> stringResource(R.string.stock_item_part_multiple)

                ScanStatus.MULTIPLE_SUPPLIERS -> stringResource(R.string.stock_item_supplier_multiple)

                ScanStatus.WRONG_LOCATION -> stringResource(R.string.stock_item_location_invalid)

                else -> {
                    // Looks for the part location whose number equals stock.locationNumber and
                    // prefers its treeString, then that same location's description. A null part,
                    // null locations or no match gives an empty string.
                    stock.part?.locations?.find { location ->
                        location.number == stock.locationNumber
                    }?.treeString ?: stock.part?.locations?.find { location ->
                        location.number == stock.locationNumber
                    }?.description ?: ""
                }
            }
            // Uses statusConstraint, which places this text under the barcode and ends it at the
            // status box.
            Text(
                text = text,
                modifier = Modifier.constrainAs(ref = locationRef) {
                    statusConstraint(barcodeRef, status)
                },
                style = MaterialTheme.typography.bodyMedium,
            )
            // The end padding keeps the box's content away from the increase button or the
            // parent's edge.
            Box(
                Modifier
                    .constrainAs(ref = status) {
                        boxConstraint(stock, increaseRef)
                    }
                    .padding(end = dimensionResource(id = R.dimen.small)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Problem statuses show the scanned amount as a fixed label, normal statuses show
                // amountContent, WARNING shows an icon and LOADING shows a spinner.
                when (stock.status) {
                    ScanStatus.NO_LOCATION,
                    ScanStatus.NO_SUPPLIER,
                    ScanStatus.NO_PART,
                    ScanStatus.MULTIPLE_LOCATIONS,
                    ScanStatus.MULTIPLE_PARTS,
                    ScanStatus.MULTIPLE_SUPPLIERS,
                    ScanStatus.WRONG_LOCATION,
                    ScanStatus.ERROR,
                    ScanStatus.UNEXPECTED_ERROR,
                    -> {
                        // The amount is shown as its toString form, so an amount of 3 appears as
                        // "3" beside the scanned label.
                        AmountLabelView(
                            amount = stock.amount.toString(),
                            label = stringResource(id = R.string.scanned),
                        )
                    }

                    ScanStatus.IDLE,
                    ScanStatus.LOADED,
                    ScanStatus.BACKORDER,
                    ScanStatus.CURRENT_STOCK_DIFFERENCE,
                    ScanStatus.SUCCESS,
                    -> {
                        amountContent()
                    }

                    ScanStatus.WARNING -> {
                        Icon(
                            imageVector = Icons.Default.Warning,
                            contentDescription = null,
                        )
                    }

                    ScanStatus.LOADING -> {
                        CircularProgressIndicator()
                    }
                }
            }
            // All three conditions must hold. Otherwise the increase and decrease references get no
            // content, although the status box is still constrained against the increase button.
            if (stock.showButtons && stock.uuid.isNotBlank() && stock.status != ScanStatus.NO_PART) {
                // Increase sits to the left of decrease; only decrease is pinned to the parent's
                // end.
                IconButton(
                    onClick = onIncrease,
                    modifier = Modifier.constrainAs(ref = increaseRef) {
                        increaseButtonConstraint(decreaseRef)
                    },
                ) {
                    Icon(imageVector = Icons.Default.Add, contentDescription = null)
                }
                IconButton(
                    onClick = onDecrease,
                    modifier = Modifier.constrainAs(ref = decreaseRef) {
                        decreaseButtonConstraint(increaseRef)
                    },
                ) {
                    Icon(imageVector = Icons.Default.Remove, contentDescription = null)
                }
            }
        }
        // Helper references created during this pass differ from the previous one
        if (scope.helpersHashCode != startHashCode) {
            // Lets the owner react when the set of helper references changed between passes.
            onHelpersChanged()
        }
    }
}


// The row's constraints: description, barcode and location text are chained from the parent's top
// to its bottom and end at the status box, which sits before the increase and decrease buttons.

private fun ConstrainScope.descriptionConstraint(status: ConstrainedLayoutReference, barcode: ConstrainedLayoutReference) {
    // fillToConstraints stretches the width to the space between the parent's start and the box,
    // so long text wraps instead of running under the box.
    width = Dimension.fillToConstraints
    end.linkTo(status.start)
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    // Description, barcode and location link to each other top to bottom, which makes them a
    // vertical chain between the parent's top and bottom.
    bottom.linkTo(barcode.top)
}

private fun ConstrainScope.barcodeConstraint(
    status: ConstrainedLayoutReference,
    description: ConstrainedLayoutReference,
    location: ConstrainedLayoutReference,
) {
    width = Dimension.fillToConstraints
    end.linkTo(status.start)
    top.linkTo(description.bottom)
    start.linkTo(parent.start)
    bottom.linkTo(location.top)
}

/**
 * Despite its name, this constrains the location text; its status parameter is the box.
 */
private fun ConstrainScope.statusConstraint(barcode: ConstrainedLayoutReference, status: ConstrainedLayoutReference) {
    width = Dimension.fillToConstraints
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    top.linkTo(barcode.bottom)
    end.linkTo(status.start)
}

/** Leaves room for the buttons only when they are shown, as the buttons' own condition says. */
private fun ConstrainScope.boxConstraint(stock: StockPart, increase: ConstrainedLayoutReference) {
    // This must match the condition used when the buttons are emitted. If the buttons are hidden,
    // the box ends at the parent's edge instead of at a reference with no content.
    if (stock.showButtons && stock.uuid.isNotBlank() && stock.status != ScanStatus.NO_PART) {
        end.linkTo(increase.start)
    } else {
        end.linkTo(parent.end)
    }
    // Linking both top and bottom to the parent centres the box vertically in the row.
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}

private fun ConstrainScope.increaseButtonConstraint(decrease: ConstrainedLayoutReference) {
    // Increase and decrease link to each other, so the pair forms a horizontal chain held at the
    // parent's end through decrease.
    end.linkTo(decrease.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}

private fun ConstrainScope.decreaseButtonConstraint(increase: ConstrainedLayoutReference) {
    // Pinning the end to the parent fixes the chain's right edge; increase then sits just before
    // decrease.
    start.linkTo(increase.end)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
