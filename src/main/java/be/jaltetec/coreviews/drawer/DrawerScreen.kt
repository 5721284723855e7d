package be.jaltetec.coreviews.drawer

import androidx.compose.runtime.Composable

/**
 * One screen that the drawer navigates to: its route and its content, which gets the callback
 * that opens the drawer.
 */
open class DrawerScreen(
    val route: String,
    val content: @Composable (openDrawer: () -> Unit) -> Unit,
)
