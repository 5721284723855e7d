/*
 * Holds eight composable lambdas for a back-arrow icon, an info icon and save and next button
 * labels, kept as object properties so each is built once and shared by every caller. They come in
 * two sets, lambda1 to lambda4 and lambda5 to lambda8, which are identical except that lambda5's
 * arrow is not tinted onPrimary.
 */
package be.jaltetec.antelope.certificate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R

internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.ArrowBack, contentDescription = "", tint = MaterialTheme.colors.onPrimary)
    }
    val lambda2: @Composable () -> Unit = @Composable {
        // The info icon is drawn from a drawable resource and announced with the action_info
        // string.
        Icon(
            painter = painterResource(id = R.drawable.ic_info_black_24dp),
            contentDescription = stringResource(id = R.string.action_info)
        )
    }
    /**
     * The RowScope receiver lets this lambda fill Row-based content slots, such as a button's
     * label.
     */
    val lambda3: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(id = R.string.action_save),
            color = MaterialTheme.colors.onPrimary
        )
    }
    val lambda4: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(id = R.string.action_next),
            color = MaterialTheme.colors.onPrimary
        )
    }

    val lambda5: @Composable () -> Unit = @Composable {
        // With no tint given, the arrow takes the surrounding content color instead of onPrimary.
        Icon(Icons.Default.ArrowBack, contentDescription = "")
    }
    val lambda6: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_info_black_24dp),
            contentDescription = stringResource(id = R.string.action_info)
        )
    }
    val lambda7: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(id = R.string.action_save),
            color = MaterialTheme.colors.onPrimary
        )
    }
    /**
     * Repeats lambda4's next label.
     */
    val lambda8: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(id = R.string.action_next),
            color = MaterialTheme.colors.onPrimary
        )
    }
}
