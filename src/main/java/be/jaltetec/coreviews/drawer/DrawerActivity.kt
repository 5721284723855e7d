/*
 * Provides an abstract activity that shows a Compose modal drawer over a navigation graph.
 * Subclasses supply light and dark palettes, the screens and the drawer composable, and onCreate
 * wires them into AppTheme, a ModalDrawer and a NavHost that starts at the constructor's route.
 * The drawer state and coroutine scope are shared: drawer callbacks close the drawer, and each
 * screen gets a callback that opens it.
 */
package be.jaltetec.coreviews.drawer

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Colors
import androidx.compose.material.DrawerValue
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalDrawer
import androidx.compose.material.Surface
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import be.jaltetec.coreviews.theme.AppTheme
import kotlinx.coroutines.launch

abstract class DrawerActivity(private val startDestination: String) :
    ComponentActivity() {

    abstract val lightColourPalette: Colors

    abstract val darkColourPalette: Colors

    abstract val screens: List<DrawerScreen>

    /**
     * Implementations call onNavigate with a route to switch screens, or onAction with a block to
     * run; both close the drawer first.
     */
    @Composable
    abstract fun Drawer(
        onNavigate: (String) -> Unit,
        onAction: (() -> Unit) -> Unit
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(
                lightColors = lightColourPalette,
                darkColors = darkColourPalette,
                false
            ) {
                val navController = rememberNavController()
                Surface(color = MaterialTheme.colors.background) {
                    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
                    val scope = rememberCoroutineScope()
                    ModalDrawer(
                        drawerContent = {
                            Drawer(
                                onNavigate = {
                                    scope.launch { drawerState.close() }
                                    navController.navigate(it) {
                                        // Pops entries above the start destination, so Back from
                                        // any drawer-picked screen returns to the start screen.
                                        popUpTo(navController.graph.startDestinationId)
                                        // Re-picking the current route reuses its entry instead of
                                        // stacking a duplicate.
                                        launchSingleTop = true
                                    }
                                },
                                onAction = {
                                    scope.launch { drawerState.close() }
                                    it()
                                }
                            )
                        },
                        drawerState = drawerState,
                        gesturesEnabled = drawerState.isOpen
                    ) {
                        NavHost(
                            navController = navController,
                            startDestination = startDestination
                        ) {
                            screens.forEach { screen ->
                                composable(screen.route) {
                                    screen
                                        .content { scope.launch { drawerState.open() } }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    protected fun openActivity(openActivity: Class<*>) {
        // Asking for this activity's own class does nothing.
        if (this::class.java != openActivity) {
            Intent(this, openActivity).apply {
                // An existing instance in the task is brought forward instead of creating a new
                // one.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
                .also { startActivity(it) }
        }
    }
}
