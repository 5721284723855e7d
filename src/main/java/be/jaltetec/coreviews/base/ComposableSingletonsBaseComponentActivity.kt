/*
 * Holds three composable lambdas as single shared instances: an arrow-back icon, and two
 * row-scoped texts showing the save and next action strings in the onPrimary colour.
 */
package be.jaltetec.coreviews.base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.jaltetec.coreviews.R

object ComposableSingletonsBaseComponentActivityKt {
  /**
   * The empty content description gives the icon no spoken label.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowBack, contentDescription = "")
  }

  /**
   * The RowScope receiver lets this be passed as row-style slot content, such as a Material
   * button's content.
   */
  internal val `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.action_save), color = MaterialTheme.colors.onPrimary)
  }

  internal val `lambda-3`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.action_next), color = MaterialTheme.colors.onPrimary)
  }
}
