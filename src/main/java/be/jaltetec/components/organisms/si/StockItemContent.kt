/*
 * Renders one stock row inside a column: a header with part number, location and min/max, followed
 * by plate and amount controls. Taps go through both the clickable ripple and the tap detector,
 * and each forwards to onClick only when the part status is not NO_PART. Long presses always reach
 * onLongPress. The increase and decrease callbacks and the amountContent slot come from the
 * caller, so this composable holds no state of its own and only chooses layout and colors from the
 * StockPart fields.
 */
package be.jaltetec.components.organisms.si

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import be.jaltetec.coreviews.R
import be.jaltetec.kraken.objects.stock.ScanStatus
import be.jaltetec.kraken.objects.stock.StockPart

@Composable
internal fun ColumnScope.StockItemContent(
    stock: StockPart,
    onClick: (StockPart) -> Unit,
    onLongPress: (StockPart) -> Unit,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit,
    amountContent: @Composable () -> Unit
) {
  val modifier = Modifier
      .fillMaxWidth()
      .padding(dimensionResource(R.dimen.small))

  // The NO_PART check guards this clickable path and the tap detector below.
  val modifier1 = modifier.clickable(
      interactionSource = remember { MutableInteractionSource() },
      indication = ripple(bounded = false),
      onClick = {
        // Rows without a matching part are not clickable
        if (stock.status != ScanStatus.NO_PART) {
          onClick(stock)
        }
      }
  )

  // Keying pointerInput on stock and both callbacks restarts the gesture detector when any of them
  // changes, so the lambdas never keep a stale row or callback.
  val modifier2 = modifier1.pointerInput(stock, onClick, onLongPress) {
    detectTapGestures(
        onLongPress = { onLongPress(stock) },
        onTap = {
          if (stock.status != ScanStatus.NO_PART) {
            onClick(stock)
          }
        }
    )
  }
  ConstraintLayout(modifier = modifier2) {
    // The refs form two chains: the header, plus button, plate count and minus button run from the
    // parent start, while the label, amount slot and unit text run back from the parent end.
    val (partItem, buttonIncrement, plateNumber, buttonDecrement, plateText, amount, amountText) = createRefs()
    Box(
        Modifier
            .constrainAs(partItem) {
              centerVerticallyTo(parent)
              start.linkTo(parent.start)
            }
            .padding(dimensionResource(R.dimen.extra_small))
    ) {
      StockItemHeader(
          modifier = Modifier.align(Center),
          partNumber = stock.partNumber,
          location = stock.location,
          minMax = stock.minMax
      )
    }
    // Branch order decides the color: status is checked before the location flags, and
    // isSalesLocation before isDeliveryLocation.
    val amountColor = when {
      stock.status == ScanStatus.SUCCESS -> {
        Color(22, 105, 32)
      }
      stock.status == ScanStatus.ERROR || stock.status == ScanStatus.UNEXPECTED_ERROR -> {
        MaterialTheme.colorScheme.error
      }
      // For example, a row at a sales location with status SUCCESS takes the first branch's color,
      // not this one, because SUCCESS is matched earlier.
      stock.isSalesLocation -> {
        Color(127, 22, 22)
      }
      stock.isDeliveryLocation -> {
        Color(22, 105, 32)
      }
      else -> {
        MaterialTheme.colorScheme.background
      }
    }
    // A NO_PART row shows only the header; the buttons, plate count and amount fields are left out
    // entirely.
    if (stock.status != ScanStatus.NO_PART) {
      StockItemButton(
          modifier = Modifier.constrainAs(buttonIncrement) {
            centerVerticallyTo(parent)
            start.linkTo(partItem.end)
          },
          icon = R.drawable.add,
          onClick = onIncrease
      )
      Button(
          modifier = Modifier
              .constrainAs(plateNumber) {
                centerVerticallyTo(parent)
                start.linkTo(buttonIncrement.end)
              }
              .padding(
                  start = dimensionResource(R.dimen.small),
                  end = dimensionResource(R.dimen.small)
              )
              .sizeIn(24.dp, 24.dp),
          onClick = {}
      ) {
        // Shows the plates count followed by the localized plates label.
        Text(text = "${stock.plates}  ${stringResource(R.string.label_plates)}")
      }
      StockItemButton(
          modifier = Modifier.constrainAs(buttonDecrement) {
            centerVerticallyTo(parent)
            start.linkTo(plateNumber.end)
          },
          icon = R.drawable.remove,
          onClick = onDecrease
      )
      // This label anchors its end to the amount slot's start, so its position depends on how wide
      // the caller's amountContent is.
      Text(
          modifier = Modifier.constrainAs(plateText) {
            centerVerticallyTo(parent)
            end.linkTo(amount.start)
          },
          color = amountColor,
          text = if (stock.status == ScanStatus.SUCCESS) {
            "${stringResource(R.string.label_detected_amount)}:"
          } else {
            "${stringResource(R.string.label_amount)}:"
          }
      )
      Box(
          Modifier.constrainAs(amount) {
            centerVerticallyTo(parent)
            end.linkTo(amountText.start)
          }
      ) {
        amountContent()
      }
      // This text is anchored to the parent end and is the last link of the right-hand chain that
      // the amount slot and the label hang from.
      Text(
          modifier = Modifier.constrainAs(amountText) {
            centerVerticallyTo(parent)
            end.linkTo(parent.end)
          },
          color = amountColor,
          text = "${stock.amountInput}  ${stock.unit.getUnitAbbreviation()}"
      )
    }
  }
}
