/*
 * Builds the fuel screen's Material scaffold. The top bar is an options menu whose title comes
 * from resources, with the fuel app bar as extra options. The content area passes the activity's
 * view model to FuelContent. The content modifier fills the screen and applies the scaffold's
 * inner padding so the content clears the bar. It then adds navigationBarBottomPadding on top of
 * that bottom padding.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import be.jaltetec.antelope.R

class OnCreateScaffold(
    private val activity: FuelV2Activity,
    private val navigationBarBottomPadding: Dp
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The content lambda casts activity.vm to FuelV2ViewModel, so a view model of another type
        // throws ClassCastException.
        Scaffold(
            topBar = {
                activity.OptionzMenu(
                    title = stringResource(id = R.string.fuel_activity_title),
                    additionalOptions = {
                        activity.FuelAppBar()
                    }
                )
            },
            content = { firstPadding ->
                val padding = Modifier
                    .fillMaxSize()
                    .padding(firstPadding)
                    .padding(bottom = navigationBarBottomPadding)
                activity.FuelContent(
                    padding, activity.vm as FuelV2ViewModel
                )
            }
        )

    }

}
