/*
 * Shows the current orders as a swipe-to-delete list and offers an undo through a snackbar.
 * onCreate builds a Compose scaffold whose content, DeleteContent, collects the orders flow from
 * DeleteViewModel and gives each row its own swipe state. Once a row is swiped away,
 * handleDeletion runs. It first fetches the full order, then deletes it, then shows the snackbar.
 * On undo it saves the fetched copy back. The snackbar host state is created once in setContent
 * and shared by the scaffold and every deletion.
 */
package be.jaltetec.antelope.delete

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.overview.Overview
import be.jaltetec.antelope.overview.v2.OverviewItem
import be.jaltetec.antelope.utils.AppTheme
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteActivity : ComponentActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Obtained from ViewModelProvider, so the model is scoped to this activity and survives
		// configuration changes.
		val model = ViewModelProvider(this)[DeleteViewModel::class.java]

		setContent {
			// Remembered so the same host state is passed both to the scaffold's SnackbarHost and,
			// through DeleteContent, to each handleDeletion call.
			val snackbarHostState = remember { SnackbarHostState() }

			AppTheme {
				Scaffold(
					topBar = {
						TopAppBar(
							title = {
								Text(
									text = "${stringResource(R.string.app_name)} - ${model.login?.user ?: ""}",
									modifier = Modifier.pointerInput(Unit) {
										// Tapping the title does the same as the back arrow.
										detectTapGestures(onTap = { onBackPressed() })
									},
									color = MaterialTheme.colors.onPrimary
								)
							},
							navigationIcon = {
								IconButton(
									onClick = { onBackPressed() },
									content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
								)
							},
							colors = TopAppBarDefaults.topAppBarColors(
								containerColor = MaterialTheme.colors.primary,
								titleContentColor = MaterialTheme.colors.onPrimary,
							)
						)
					},
					snackbarHost = { SnackbarHost(snackbarHostState) },
				) { padding ->
					DeleteContent(
						modifier = Modifier.padding(padding),
						vm = model,
						snackbarHostState = snackbarHostState
					)
				}
			}
		}
	}

	fun onItemClick(v: View) {
		Timber.d("${v.id}")
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The action bar's home item goes back without further handling.
		if (item.itemId == android.R.id.home) {
			super.onBackPressed()
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	@Composable
	fun DeleteContent(
		modifier: Modifier = Modifier,
		vm: DeleteViewModel,
		snackbarHostState: SnackbarHostState
	) {
		// The initial null makes the spinner show until the flow first emits.
		val modelOrders = vm.orders.collectAsState(initial = null)

		val deletedMessage = stringResource(R.string.overview_information_deleted)
		val undoLabel = stringResource(R.string.action_undo)

		// Both a null emission and a null list fall through to the spinner below.
		modelOrders.value?.list?.let { results ->
			LazyColumn(
				modifier = modifier.fillMaxSize()
			) {
				// Copied to a list so that the index lookups in count, key and itemContent all use
				// the same snapshot.
				val orders = results.toList()
				items(
					count = orders.size,
					key = { orders[it].id },
					itemContent = { index ->
						val order = orders[index]
						val density = LocalDensity.current
						val dismissState = remember(order.id) {
							SwipeToDismissBoxState(
								initialValue = SwipeToDismissBoxValue.Settled,
								positionalThreshold = { distance -> distance * 0.5f },
								confirmValueChange = {
									true
								},
								density = density
							)
						}

						if (dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
							// LaunchedEffect(Unit) fires once while the row is dismissed. The work
							// is moved to lifecycleScope so that it keeps running after the
							// deleted row leaves composition and the effect's own scope is
							// cancelled.
							LaunchedEffect(Unit) {
								lifecycleScope.launch {
									handleDeletion(
										order = order,
										vm = vm,
										snackbarHostState = snackbarHostState,
										dismissState = dismissState,
										message = deletedMessage,
										actionLabel = undoLabel
									)
								}
							}
						}
						SwipeToDismissBox(
							state = dismissState,
							backgroundContent = {
								Box(
									modifier = Modifier
										.fillMaxSize()
										.background(Color.Red)
										.padding(horizontal = 48.dp),
									contentAlignment = Alignment.CenterEnd
								) {
									Icon(
										Icons.Filled.Delete,
										contentDescription = "Delete",
										tint = Color.White
									)
								}
							},
							content = {
								OverviewItem(
									overview = order
								)
							}
						)
					}
				)
			}
		} ?: run {
			// Shown while no order list is available yet.
			CircularProgressIndicator()
		}
	}

	suspend fun handleDeletion(
		order: Overview,
		vm: DeleteViewModel,
		snackbarHostState: SnackbarHostState,
		dismissState: SwipeToDismissBoxState,
		message: String,
		actionLabel: String
	) {
		// The full order is read before deleting so that undo has something to restore. If it
		// cannot be found, the row snaps back and nothing is deleted.
		val fullOrder = vm.getOrder(order.orderId) ?: run { dismissState.snapTo(SwipeToDismissBoxValue.Settled); return }
		val isDeleted = vm.delete(order.orderId)

		// A failed delete also returns the row to Settled, so it stays visible.
		if (!isDeleted) { dismissState.snapTo(SwipeToDismissBoxValue.Settled); return }

		// Suspends until the user taps the action or the snackbar times out after its long
		// duration.
		val result = snackbarHostState.showSnackbar(
			message = message,
			actionLabel = actionLabel,
			duration = SnackbarDuration.Long
		)

		when (result) {
			SnackbarResult.ActionPerformed -> {
				// Undo saves the copy fetched before deletion, with its id cleared to 0L.
				fullOrder.id = 0L
				vm.save(fullOrder)

				try {
					// Reset can throw once the row has already left the list. That case is only
					// logged.
					dismissState.reset()
				} catch (e: Exception) {
					Timber.d("Swipe reset skipped (Item was likely removed from UI)")
				}
			}
			// Without undo, the deletion stands and nothing else happens.
			SnackbarResult.Dismissed -> Timber.d("Snackbar dismissed")
		}
	}
}
