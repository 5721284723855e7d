/*
 * Holds fixed pieces of Compose UI as lambdas that other composables can pass into their content
 * slots. Each value is created once, when the object is initialised, so every caller receives the
 * same lambda instance instead of building a new one during each composition. The lambdas take no
 * parameters and read only resources and the current MaterialTheme, so their look follows
 * whichever theme encloses the call site. The icon-only lambdas use the theme's onPrimary colour,
 * which contrasts with the primary colour. The RowScope lambdas can only be supplied to slots that
 * provide a RowScope receiver.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BackHand
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import be.jaltetec.antelope.R

object ComposableSingletonsMeasurementV2ActivityKt {
    /**
     * The string and tint are resolved when the lambda is composed, so a change of locale or theme
     * shows up on the next recomposition without rebuilding the object.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_info_black_24dp), stringResource(R.string.action_info), tint = MaterialTheme.colors.onPrimary)
            
    }
    /**
     * Passes null as the content description, so accessibility services treat this icon as
     * decorative.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(Icons.Default.MoreVert, null, tint = MaterialTheme.colors.onPrimary)
            
    }
    internal val lambda_3: @Composable () -> Unit = {
        Icon(Icons.Default.BackHand, stringResource(R.string.action_manual), tint = MaterialTheme.colors.onPrimary)
            
    }
    internal val lambda_4: @Composable () -> Unit = {
        Icon(Icons.Default.SkipNext, stringResource(R.string.action_skip), tint = MaterialTheme.colors.onPrimary)
            
    }
    internal val lambda_5: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_measure), stringResource(R.string.action_measure), tint = MaterialTheme.colors.onPrimary)
            
    }
    internal val lambda_6: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, stringResource(R.string.action_delete), tint = MaterialTheme.colors.onPrimary)
            
    }
    /**
     * The RowScope receiver means this label can only be invoked where a RowScope is in scope,
     * such as a Button's content lambda.
     */
    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.action_save), color = MaterialTheme.colors.onPrimary)
            
    }
    internal val lambda_8: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.action_next), color = MaterialTheme.colors.onPrimary)
            
    }
    /**
     * Limits the hint to one line and cuts off overflow with an ellipsis, so a long localised
     * string cannot wrap onto extra lines.
     */
    internal val lambda_9: @Composable () -> Unit = {
        Text(text = stringResource(R.string.device_hint_sprinkler_brand), maxLines = 1, overflow = TextOverflow.Ellipsis)
            
    }
    internal val lambda_10: @Composable () -> Unit = {
        Text(text = stringResource(R.string.device_hint_sprinkler_output), maxLines = 1, overflow = TextOverflow.Ellipsis)
            
    }
    internal val lambda_11: @Composable () -> Unit = {
        Text(text = stringResource(R.string.device_hint_sprinkler_angle), maxLines = 1, overflow = TextOverflow.Ellipsis)
            
    }
    /**
     * The icon and text are placed in row order, and the 8 dp end padding on the icon is the only
     * gap between them.
     */
    internal val lambda_12: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.NavigateNext, contentDescription = stringResource(id = R.string.action_skip), modifier = Modifier.padding(end = 8.dp))
        Text(text = stringResource(id = R.string.app_button_next))
            
    }
    internal val lambda_13: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.SkipNext, contentDescription = stringResource(id = R.string.action_skip), modifier = Modifier.padding(end = 8.dp))
        Text(text = stringResource(id = R.string.measurement_skip))
            
    }
    internal val lambda_14: @Composable RowScope.() -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_measure), contentDescription = stringResource(id = R.string.measurement_measure), modifier = Modifier.padding(end = 8.dp))
        Text(text = stringResource(id = R.string.measurement_measure))
            
    }
    internal val lambda_15: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.BackHand, contentDescription = stringResource(id = R.string.action_manual), modifier = Modifier.padding(end = 8.dp))
        Text(text = stringResource(id = R.string.measurement_manual))
            
    }
    /**
     * Tinted with the theme's error colour and given no content description, so accessibility
     * services skip it.
     */
    internal val lambda_16: @Composable () -> Unit = {
        Icon(Icons.Default.ErrorOutline, null, tint = MaterialTheme.colors.error)
            
    }
}
