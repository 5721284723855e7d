/*
 * Lays out the signature form as one Column inside a ConstraintLayout, pinned to the parent's top
 * and stretched between its start and end. The activity supplies the blocks in a fixed order, and
 * all of them share the same SignatureViewModel. Only the two signature blocks change their
 * arrangement, and they do so according to the screen width passed in.
 */
package be.jaltetec.antelope.certificate.signature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

/**
 * The signature form: what the customer acknowledges, the extra remarks, then the customer's and
 * the technician's signature blocks, side by side on a wide screen and stacked otherwise.
 */
@Composable
fun ConstraintLayoutScope.SignatureConstraintContent(
    vm: SignatureViewModel,
    screenWidth: Dp,
    modifier: Modifier,
    activity: SignatureActivity,
) {
    val form = createRef()
    Column(
        modifier = Modifier.constrainAs(form) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints makes the column exactly as wide as the space between its start
            // and end links, so the row below can split that width.
            width = Dimension.fillToConstraints
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        activity.IntroContent(vm = vm)
        activity.ExtraContent(vm = vm)
        // 600dp is the switch point. At 720dp, each block gets weight 1f, which is half of the
        // row. At 599dp, the blocks stack one above the other at full width.
        if (screenWidth >= 600.dp) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                activity.ClientContent(Modifier.weight(1f), vm)
                activity.TechnicianContent(Modifier.weight(1f), vm)
            }
        } else {
            activity.ClientContent(Modifier.fillMaxWidth(), vm)
            activity.TechnicianContent(Modifier.fillMaxWidth(), vm)
        }
    }
}
