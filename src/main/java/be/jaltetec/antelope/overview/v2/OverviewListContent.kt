/*
 * Shows the overview entries as a lazily built, full-screen scrolling column, one OverviewItem per
 * entry, each keyed by its id. A tap on a row goes to the handler from onTapOverview for that
 * row's entry, with the activity and context passed in. The class is called like a composable
 * through invoke.
 */
package be.jaltetec.antelope.overview.v2

import android.content.Context
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import be.jaltetec.antelope.overview.Overview

internal class OverviewListContent(
    private val list: List<Overview>,
    private val activity: OverviewV2Activity,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // Rows are keyed by id, so Compose keeps each row's state with its entry when the list
            // changes; ids must be unique, since LazyColumn rejects duplicate keys.
            items(list.size, {
                list[it].id
            }, {
                // A null content type puts every row in one type for reuse.
                null
            }) {
                val overview = list[it]
                OverviewItem(
                    Modifier.pointerInput(Unit) {
                        // onTapOverview runs here and returns the tap handler itself.
                        detectTapGestures(onTap = onTapOverview(activity, context, overview))
                    },
                    overview
                )
            }
        }
    }
}
