/*
 * Lays out one part row inside a parent constraint layout: a left column with the part's
 * description, barcode and location text, and a right-hand stock box. On each pass it resets the
 * parent's scope, creates two references and ties the column's end to the stock box's start. The
 * column node is emitted directly through the composer. The stock box is a nested constraint
 * layout whose measurer, scope and remeasure flag are remembered across passes, and whose content
 * is PartViewStockLayoutContent. Every group and marker start must stay paired with its end.
 */
package be.jaltetec.components.templates.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy

import be.jaltetec.coreviews.R
import be.jaltetec.kraken.objects.parts.Part

class PartViewLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val part: Part
) : Function2<Composer, Int, Unit> {
    /**
     * The changed bits in default are masked with 0xb and then xored with 2. A value of 2 gives 0
     * and allows the skip branch, while 3 gives 1 and forces this pass.
     */
    override operator fun invoke(composer: Composer, default: Int) {
      // Skip when nothing changed and the composer allows skipping
      if (default and 0xb xor 0x2 != 0 || !composer.skipping) {
            // The hash is read before reset, which drops the previous references and constraints,
            // so it can be compared once the constraints are rebuilt.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            val scope = scope
            composer.startReplaceGroup(562968372)
            val refs = scope.createRefs()
            val titleRef = refs.component1()
            val stockTextRef = refs.component2()
            // Two or more locations show the multiple string and none shows the unknown string.
            // Exactly one shows its description, or the no-description string when that is null.
            // locations must not be null, since !! throws.
            val locationDescription = when {
                part.locations!!.size > 1 -> stringResource(R.string.location_multiple)
                part.locations!!.isEmpty() -> stringResource(R.string.location_unknown)
                else -> part.locations!!.first().description
                    ?: stringResource(R.string.location_no_description)
            }

            // Column with description, barcode and location
            val columnModifier = with(scope) {
                // Tying the column's end to the stock box's start gives the text the width left of
                // the stock box.
                Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(stockTextRef.start)
                }
            }.padding(4.dp)
            sourceInformationMarkerStart(composer, -483455358, "CC(Column)P(2,3,1)85@4251L61,86@4317L133:Column.kt#2w3rfo")
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start)
            sourceInformationMarkerStart(composer, -1323940314, "CC(Layout)P(!1,2)78@3182L23,81@3333L411:Layout.kt#80mrfh")
            // Hash, locals and the materialized modifier are read first because they are written
            // onto the node right after it is created or reused.
            val compositeKeyHash = currentCompositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(columnModifier)
            val constructor = ComposeUiNode.Constructor
            sourceInformationMarkerStart(composer, -692256719, "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On the first composition a new layout node is created; on later passes the existing
            // node is reused and only updated.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).apply {
                set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                set(materializedModifier, ComposeUiNode.SetModifier)
            }
            sourceInformationMarkerStart(composer, -384862393, "C87@4365L9:Column.kt#2w3rfo")
            // A null description or barcode becomes an empty line, so the column always keeps
            // three rows.
            Text(part.description ?: "", fontSize = 16.sp, style = MaterialTheme.typography.bodyLarge)
            Text(part.barcode ?: "", fontSize = 16.sp)
            Text(locationDescription, fontSize = 16.sp)
            // Closes the content marker, then the node, then the three outer markers, in reverse
            // order of opening.
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)

            // Nested ConstraintLayout with the stock amount and the group image
            val stockModifier = with(scope) {
                // The stock box is pinned to the parent's top and end; its start is the anchor for
                // the column's end.
                Modifier.constrainAs(stockTextRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
            }
                .background(MaterialTheme.colorScheme.secondary)
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
            composer.startReplaceableGroup(-270265335)
            sourceInformation(composer, "C(ConstraintLayout)P(1,2)")
            composer.startReplaceableGroup(-3687241)
            sourceInformation(composer, "C(remember):Composables.kt#9igjgp")
            // rememberedValue returns Composer.Empty only on the first pass, so the Measurer is
            // created once and reused afterwards. The scope and remeasure flag below follow the
            // same pattern.
            var rememberedMeasurer = composer.rememberedValue()
            if (rememberedMeasurer === Composer.Empty) {
                rememberedMeasurer = Measurer()
                composer.updateRememberedValue(rememberedMeasurer)
            }
            composer.endReplaceableGroup()
            val measurer = rememberedMeasurer as Measurer
            composer.startReplaceableGroup(-3687241)
            sourceInformation(composer, "C(remember):Composables.kt#9igjgp")
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope === Composer.Empty) {
                rememberedScope = ConstraintLayoutScope()
                composer.updateRememberedValue(rememberedScope)
            }
            composer.endReplaceableGroup()
            val stockScope = rememberedScope as ConstraintLayoutScope
            composer.startReplaceableGroup(-3687241)
            sourceInformation(composer, "C(remember):Composables.kt#9igjgp")
            var remeasureRequester = composer.rememberedValue()
            if (remeasureRequester === Composer.Empty) {
                remeasureRequester = mutableStateOf(false)
                composer.updateRememberedValue(remeasureRequester)
            }
            composer.endReplaceableGroup()
            // Returns the measure policy plus a callback for changed helpers, which is handed down
            // to the stock content.
            @Suppress("UNCHECKED_CAST")
            val (stockPolicy, stockHelpersChanged) = rememberConstraintLayoutMeasurePolicy(
                257,
                stockScope,
                remeasureRequester as MutableState<Boolean>,
                measurer
            )
            // The semantics block and the measure policy share one Measurer. The content runs
            // PartViewStockLayoutContent in the nested scope.
            @Suppress("UNCHECKED_CAST")
            MultiMeasureLayout(
                modifier = stockModifier.semantics(properties = PartViewDesignInfoSemantics(measurer)),
                content = composableLambda(
                    composer,
                    -819891922,
                    true,
                    PartViewStockLayoutContent(stockScope, 0, stockHelpersChanged, part)
                ) as @Composable () -> Unit,
                measurePolicy = stockPolicy
            )
            composer.endReplaceableGroup()

            composer.endReplaceGroup()
            // The parent is notified only when this pass changed the helpers hash.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        } else {
            // Nothing changed, so the previous output of this group is kept.
            composer.skipToGroupEnd()
        }
    }
}
