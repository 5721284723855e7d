/*
 * Fills the stock box with an in-stock label, the part's current stock amount and, for a positive
 * group id, a group image loaded with GlideImage. Each pass records the shared scope's helpers
 * hash, resets the scope, creates three references and constrains the children. If the hash moved,
 * it then calls onHelpersChanged. The amount is anchored to the box's top and end, with the label
 * to its left and the image below the label.
 */
package be.jaltetec.components.templates.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Downloading
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import be.jaltetec.coreviews.R
import be.jaltetec.kraken.objects.parts.Part

import com.skydoves.landscapist.glide.GlideImage

class PartViewStockLayoutContent(
    private val constraintScope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val part: Part
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, default: Int) {
        // Skip when nothing changed and the composer allows skipping
        if (default and 0xb xor 0x2 != 0 || !composer.skipping) {
            val helpersHashCode = constraintScope.helpersHashCode
            // Reset comes before createRefs so the three references and their links are rebuilt on
            // each pass.
            constraintScope.reset()
            val scope = constraintScope
            composer.startReplaceGroup(-1175190736)
            val refs = scope.createRefs()
            val stockTextRef = refs.component1()
            val stockAmountRef = refs.component2()
            val stockGroupRef = refs.component3()
            val stockText = stringResource(R.string.in_stock)
            Text(
                text = stockText,
                modifier = with(scope) {
                    Modifier.constrainAs(stockTextRef) {
                        // The label sits 8dp left of the amount, aligned to its top, with its
                        // bottom tied to the group image.
                        top.linkTo(stockAmountRef.top)
                        end.linkTo(stockAmountRef.start, 8.dp)
                        bottom.linkTo(stockGroupRef.top)
                    }
                },
                color = Color.White,
                fontSize = 14.sp
            )
            Text(
                text = "${part.currentStockAmount}",
                modifier = with(scope) {
                    Modifier.constrainAs(stockAmountRef) {
                        top.linkTo(parent.top)
                        // The amount is pinned to the box's top and end, and its start links back
                        // to the label's end.
                        start.linkTo(stockTextRef.end)
                        end.linkTo(parent.end)
                    }
                },
                color = Color.White,
                fontSize = 18.sp
            )
            // A group id of zero or below shows no image.
            if (part.groupId > 0) {
                GlideImage(
                    imageModel = "https://admin.stockimages.example/assets/img/wholesale/" + part.groupId + ".png",
                    modifier = with(scope) {
                        // The image has a fixed 30dp size and sits under the label, end-aligned
                        // with it. The 8dp top padding is applied after constrainAs.
                        Modifier
                            .size(30.dp)
                            .constrainAs(stockGroupRef) {
                                top.linkTo(stockTextRef.bottom)
                                end.linkTo(stockTextRef.end)
                            }
                    }.padding(top = 8.dp),
                    contentScale = ContentScale.FillBounds,
                    placeHolder = Icons.Default.Downloading,
                    error = Icons.Default.Error
                )
            }
            composer.endReplaceGroup()
            // A changed helpers hash is reported to the nested layout's callback.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
