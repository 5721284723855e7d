/*
 * Shows a search dialog for parts. It reads its text fields, group list and chosen part from a
 * SearchViewModel through observeAsState, and writes edits back into the model's LiveData. While
 * currentPart is null, it shows the form, a loading area and the results, with Reset, Cancel and
 * Search buttons. When a result is picked and no onClick is given, currentPart is set: the form is
 * hidden and the buttons become Cancel and Save. The remembered clear flag is shared between the
 * Reset button, which raises it, and the form, which lowers it through onClear.
 */
package be.jaltetec.components.templates.search

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel

import be.jaltetec.coreviews.R
import be.jaltetec.kraken.controllers.part.IPartRepository
import be.jaltetec.kraken.controllers.partgroup.IPartGroupRepository
import be.jaltetec.kraken.objects.parts.Part

/**
 * The model defaults to viewModel() with a factory built from the two repositories. viewModel()
 * returns the same instance for the current ViewModelStoreOwner, so recompositions reuse one model
 * instead of building a new one each time.
 */
@SuppressLint("UnrememberedMutableState")
@Composable()
fun SearchDialog(
    onCancel: () -> Unit,
    onClick: ((Part) -> Unit)? = null,
    partGroupRepository: IPartGroupRepository,
    partRepository: IPartRepository,
    partView: @Composable (Part, (Part) -> Unit) -> Unit,
    model: SearchViewModel = viewModel(factory = ViewModelFactory(partGroupRepository, partRepository))
) {
    // currentPart gets no initial value, so it is null until the LiveData holds a part. Every
    // currentPart == null check below treats that as search mode.
    val currentPart by model.currentPart.observeAsState()
    val description by model.description.observeAsState(initial = "")
    val groups by model.groups.observeAsState(emptyList())
    val barcode by model.barcode.observeAsState(initial = "")
    val group by model.group.observeAsState(initial = "")
    val code by model.code.observeAsState(initial = "")

    // The clear flag is remembered across recompositions. Reset sets it to true, and it stays true
    // until onClear resets it to false.
    val clear = remember {
        mutableStateOf(false)
    }

    // Dismissing by tapping outside or pressing back only clears currentPart and the result list.
    // It does not call onCancel, so whether the dialog disappears depends on the caller. The 0.9
    // width fraction works because usePlatformDefaultWidth is false; otherwise the platform's
    // default dialog width would apply.
    BasicAlertDialog(
        onDismissRequest = {
            model.currentPart.value = null
            model.parts.value = emptyList()
        },
        modifier = Modifier.fillMaxWidth(fraction = 0.9f),
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // imePadding lifts the surface above the on-screen keyboard. The 8dp padding comes before
        // the shadow, which leaves room for it to show. The shadow, the clip and the surface shape
        // all use the same 12dp rounded corner, so their outlines match.
        Surface(
            modifier = Modifier
                .imePadding()
                .padding(8.dp)
                .shadow(
                    elevation = 8.dp,
                    shape = RoundedCornerShape(12.dp)
                )
                .clip(RoundedCornerShape(12.dp)),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 8.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(
                    text = stringResource(R.string.search),
                    style = MaterialTheme.typography.headlineSmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
                // The form, loading area and results appear only while no part is chosen. Once
                // currentPart is set, only the title and the button row remain.
                if (currentPart == null) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // valueChange splits each value on a newline and keeps only the part
                        // before it.
                        SearchDialogContent(clear = clear.value,
                            groups = groups ?: ArrayList(),
                            description = description,
                            barcode = barcode,
                            code = code,
                            group = group,
                            valueChange = { descriptionIn: String, codeIn: String, barcodeIn: String, groupIn: String ->
                                // Only the first line of each value is kept; a search runs when any value had more lines
                                val descriptionLines = descriptionIn.split("\n")
                                val barcodeLines = barcodeIn.split("\n")
                                val groupLines = groupIn.split("\n")
                                val codeLines = codeIn.split("\n")
                                model.description.value = descriptionLines[0]
                                model.barcode.value = barcodeLines[0]
                                model.group.value = groupLines[0]
                                model.code.value = codeLines[0]
                                listOf(
                                    descriptionLines,
                                    barcodeLines,
                                    groupLines,
                                    codeLines
                                ).any { it.size > 1 }.let { search ->
                                    if (search) {
                                        // All four model values are written before this call, so
                                        // the search uses the trimmed text. For example, a barcode
                                        // input of "4711\n" splits into ["4711", ""]: the model
                                        // gets "4711", and because that list has two entries, the
                                        // search runs.
                                        model.search()
                                    }
                                }
                            },
                            onSearch = {
                                model.search()
                            }, onClear = {
                                clear.value = false
                            })
                        Spacer(modifier = Modifier.height(32.dp))
                        SearchDialogContentLoading()
                        // With no onClick, the clicked part becomes currentPart, which swaps the
                        // dialog into Save mode on the next recomposition. With an onClick, the
                        // caller handles the part and the model is left unchanged. partView is
                        // passed through as the renderer for each result row.
                        SearchDialogContentResults({ part ->
                            if (onClick == null) {
                                model.currentPart.value = part
                            } else {
                                onClick(part)
                            }
                        }, { part, click ->
                            partView(part, click)
                        })
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Reset is offered only in search mode. clear is set to true after
                    // model.reset(), so the form sees the flag on its next composition and lowers
                    // it again through onClear.
                    if (currentPart == null) {
                        TextButton(
                            onClick = {
                                model.reset()
                                clear.value = true
                            },
                            modifier = Modifier.testTag("reset")
                        ) {
                            Text(text = "Reset")
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Cancel clears currentPart before calling onCancel, so the next time the
                        // dialog is shown it starts in search mode. Unlike dismissal, it does not
                        // clear the result list.
                        TextButton(
                            onClick = {
                                model.currentPart.value = null
                                onCancel()
                            },
                            modifier = Modifier.testTag("cancel")
                        ) {
                            Text(text = "Cancel")
                        }
                        // The Search and Save buttons share the "confirm" test tag, so a test can
                        // find the confirming button in either mode.
                        if (currentPart == null) {
                            TextButton(
                                onClick = {
                                    model.search()
                                },
                                modifier = Modifier.testTag("confirm")
                            ) {
                                Text(text = stringResource(R.string.search))
                            }
                        } else {
                            // update() runs while currentPart still holds the chosen part. The
                            // part is cleared only after onCancel, so the model still has the
                            // selection when update is called.
                            TextButton(
                                onClick = {
                                    model.update()
                                    onCancel()
                                    model.currentPart.value = null
                                },
                                modifier = Modifier.testTag("confirm")
                            ) {
                                Text(text = "Save")
                            }
                        }
                    }
                }
            }
        }
    }
}
