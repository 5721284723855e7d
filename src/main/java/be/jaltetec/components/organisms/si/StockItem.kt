/*
 * Renders one stock part as a full-width rounded card whose background color follows the part's
 * scan status. Taps and long presses on the card body are passed to the callbacks with the same
 * StockPart. Inside, description, code and location slots form a left column that ends where the
 * amount slot begins. The amount slot holds the caller's amountContent at the right edge. A delete
 * confirmation dialog is composed after the card while showDeleteDialog is true.
 */
package be.jaltetec.components.organisms.si

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import be.jaltetec.core.R as CoreR
import be.jaltetec.coreviews.R
import be.jaltetec.coreviews.theme.blue300
import be.jaltetec.coreviews.theme.green300
import be.jaltetec.coreviews.theme.grey300
import be.jaltetec.coreviews.theme.orange300
import be.jaltetec.coreviews.theme.red300
import be.jaltetec.coreviews.utils.QuestionDialog
import be.jaltetec.kraken.objects.stock.ScanStatus
import be.jaltetec.kraken.objects.stock.StockPart

@Composable
fun StockItem(
    stock: StockPart,
    amountContent: @Composable () -> Unit,
    onDelete: () -> Unit = { },
    onClick: (StockPart) -> Unit,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit,
    onLongPress: (StockPart) -> Unit = {}
) {
    var showDeleteDialog by remember { mutableStateOf(false) }

    // The when has no else branch, so it must name every ScanStatus entry, and a new entry will
    // not compile until it gets a color here; several statuses share a color, such as LOADING and
    // CURRENT_STOCK_DIFFERENCE, which both give orange300.
    val surfaceColor = when (stock.status) {
        ScanStatus.IDLE -> MaterialTheme.colorScheme.surface
        ScanStatus.WRONG_LOCATION,
        ScanStatus.NO_LOCATION,
        ScanStatus.MULTIPLE_LOCATIONS,
        ScanStatus.MULTIPLE_PARTS,
        ScanStatus.MULTIPLE_SUPPLIERS -> red300
        ScanStatus.LOADING, ScanStatus.WARNING -> orange300
        ScanStatus.CURRENT_STOCK_DIFFERENCE -> orange300
        ScanStatus.BACKORDER -> blue300
        ScanStatus.LOADED, ScanStatus.SUCCESS -> green300
        ScanStatus.ERROR, ScanStatus.UNEXPECTED_ERROR -> red300
        ScanStatus.NO_PART -> grey300
        ScanStatus.NO_SUPPLIER -> grey300
    }
    println("Status ${stock.status}")
    val shape = RoundedCornerShape(8.dp)
    val colors = CardDefaults.cardColors(
        containerColor = surfaceColor
    )

    Card (
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, bottom = 4.dp),
        shape = shape,
        colors = colors,
    ) {
        // The gesture handler is keyed on stock, so passing a different StockPart restarts pointer
        // input and the tap and long-press lambdas capture the new part instead of a stale one.
        ConstraintLayout(
            modifier= Modifier
            .pointerInput(stock) {
                // Long press has no status check, so a NO_PART item still reports long presses
                // even though its taps are dropped.
                detectTapGestures(
                    onLongPress = {
                        onLongPress(stock)
                    },
                    onTap = {
                        // Parts that could not be found are not clickable
                        if (stock.status != ScanStatus.NO_PART) onClick(stock)
                    }
                )
            }
        )  {
            // Description, code and location are chained top to bottom between the parent's top
            // and bottom, each stretched from the parent start to the amount's start.
            val (code, amount, description, location, add) = createRefs()
            Box( modifier = Modifier.constrainAs(description) {
                width = Dimension.fillToConstraints
                end.linkTo(amount.start)
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(code.top)
            }) {
            }
            Box( modifier = Modifier.constrainAs(code) {
                width = Dimension.fillToConstraints
                end.linkTo(amount.start)
                top.linkTo(description.bottom)
                start.linkTo(parent.start)
                bottom.linkTo(location.top)
            }) {
            }
            Box( modifier = Modifier.constrainAs(location) {
                width = Dimension.fillToConstraints
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                top.linkTo(code.bottom)
                end.linkTo(amount.start)
            }) {
            }
            // Linking top and bottom to the parent centers the amount vertically; for example,
            // showButtons true with a blank uuid takes the else branch, so the amount sits at the
            // parent end.
            Box(modifier = Modifier.constrainAs(amount) {
                // Leave room for the buttons only when they are shown
                if (stock.showButtons && stock.uuid.isNotBlank() && stock.status != ScanStatus.NO_PART) {
                    end.linkTo(add.start)
                } else {
                    end.linkTo(parent.end)
                }
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }) {
                amountContent()
            }
            Box(modifier = Modifier.constrainAs(add) {
            }) {
            }
        }
    }
    // Arguments are positional: two texts from this module's resources, the no and yes labels from
    // the core resources, a callback that only clears showDeleteDialog, and onDelete as given.
    if (showDeleteDialog) {
        QuestionDialog(
            stringResource(R.string.stock_item_delete_title),
            stringResource(R.string.stock_item_delete_text),
            stringResource(CoreR.string.no),
            stringResource(CoreR.string.yes),
            { showDeleteDialog = false },
            onDelete
        )
    }
}
