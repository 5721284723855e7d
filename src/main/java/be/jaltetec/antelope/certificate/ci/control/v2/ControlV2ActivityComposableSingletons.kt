/*
 * Holds composable lambdas for an info icon and for save and next labels as object-level values.
 * Each lambda is therefore created once and shared by every caller. The label lambdas take a
 * RowScope receiver, which fits content slots that lay out a row. saveLabel and nextLabel draw
 * their text in the theme's onPrimary colour.
 */
package be.jaltetec.antelope.certificate.ci.control.v2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R

object ControlV2ActivityComposableSingletons {
    /**
     * The icon's content description is the info action string, so accessibility services have
     * text to announce.
     */
    internal val infoIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_info_black_24dp),
            contentDescription = stringResource(id = R.string.action_info)
        )
    }

    /**
     * onPrimary is the theme colour meant for content drawn on top of the primary colour.
     */
    internal val saveLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.action_save),
            color = MaterialTheme.colors.onPrimary
        )
    }

    internal val nextLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.action_next),
            color = MaterialTheme.colors.onPrimary
        )
    }

    /**
     * Shows the same label as nextLabel but sets no colour, so the text takes the surrounding
     * content colour.
     */
    internal val lambda4: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.action_next))
    }
}
