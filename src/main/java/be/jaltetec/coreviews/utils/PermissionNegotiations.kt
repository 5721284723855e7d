/*
 * Gates composable content behind Android runtime permissions. ComposablePermission checks the
 * grant once, then shows either the granted content or the denied content. The denied content gets
 * a callback that starts the system request, and the result flips a state value so the call
 * recomposes. The storage and camera variants hand the choice to accompanist's PermissionRequired,
 * which picks one of three slots from the permission state. Each variant keeps a saveable flag
 * that swaps its rationale and request button for a plain message once the user taps "Ne plus
 * demander".
 */
package be.jaltetec.coreviews.utils

import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionRequired
import com.google.accompanist.permissions.rememberPermissionState
import be.jaltetec.coreviews.R

@Composable
fun ComposablePermission(
    permission: String,
    onDenied: @Composable (() -> Unit) -> Unit,
    onGranted: @Composable () -> Unit
) {
    val context = LocalContext.current
    // The grant check runs only when this call site first composes. After that, only the launcher
    // callback changes the value, so a grant given elsewhere while this stays composed is not
    // picked up here.
    val permissionGranted = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PERMISSION_GRANTED
        )
    }
    if (permissionGranted.value) {
        onGranted()
    } else {
        // The launcher is registered during composition, only while the permission is missing,
        // because it must exist before the click that launches it.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isPermitAllowed ->
            permissionGranted.value = isPermitAllowed
        }
        // onDenied decides where the request is triggered. It receives a lambda that launches the
        // request for the same permission string.
        onDenied { launcher.launch(permission) }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun FeatureThatRequiresStoragePermission(
    navigateToSettingsScreen: () -> Unit,
    contentNeedingPermission: @Composable () -> Unit
) {
    // rememberSaveable keeps the user's "do not ask again" choice across recreation of this
    // composable's host, such as a rotation.
    val doNotShowRationale = rememberSaveable { mutableStateOf(false) }
    val writePermissionState = rememberPermissionState(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    // PermissionRequired shows the trailing lambda when the permission is granted. It shows
    // permissionNotGrantedContent while a request can still be made, and
    // permissionNotAvailableContent when the permission is denied and no longer prompted.
    PermissionRequired(
        permissionState = writePermissionState,
        permissionNotGrantedContent = {
            if (doNotShowRationale.value) {
                Text(stringResource(R.string.permission_denied_not_available))
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xAAC0C0C0)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Card(modifier = Modifier.padding(16.dp)) {
                        Column(modifier = Modifier.padding(8.dp)) {
                            Text(text = "L'accès au stockage est nécessaire pour cette fonctionnalité.")
                            Spacer(Modifier.height(8.dp))
                            Row {
                                // The request result updates writePermissionState, which makes
                                // PermissionRequired recompose and pick the matching slot.
                                Button(onClick = { writePermissionState.launchPermissionRequest() }) {
                                    Text(text = "Demander Permission")
                                }
                                Spacer(Modifier.width(8.dp))
                                // Setting the flag only changes what this composable shows. It
                                // does not change the system permission state.
                                Button(onClick = { doNotShowRationale.value = true }) {
                                    Text(text = "Ne plus demander")
                                }
                            }
                        }
                    }
                }
            }
        },
        permissionNotAvailableContent = {
            Text(stringResource(R.string.permission_denied_not_available))
        }
    ) {
        contentNeedingPermission()
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun FeatureThatRequiresCameraPermission(
    onAlertClicked: () -> Unit,
    contentNeedingPermission: @Composable () -> Unit
) {
    // This is the same saveable flag pattern as the storage variant, kept separately for the
    // camera permission.
    val doNotShowRationale = rememberSaveable { mutableStateOf(false) }
    val cameraPermissionState = rememberPermissionState(
        android.Manifest.permission.CAMERA
    )
    PermissionRequired(
        permissionState = cameraPermissionState,
        permissionNotGrantedContent = {
            if (doNotShowRationale.value) {
                Text(stringResource(R.string.permission_denied_not_available))
            } else {
                // Unlike the storage variant, this rationale is not a full-screen overlay card. It
                // sits inline on the theme background.
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colors.background)
                        .padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(stringResource(R.string.camera_permission_rationale))
                    Spacer(Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A granted result moves PermissionRequired to contentNeedingPermission. A
                        // denial leaves it in one of the other two slots.
                        Button(onClick = { cameraPermissionState.launchPermissionRequest() }) {
                            Text(text = "Demander Permission")
                        }
                        Spacer(Modifier.width(8.dp))
                        Button(onClick = { doNotShowRationale.value = true }) {
                            Text(text = "Ne plus demander")
                        }
                    }
                }
            }
        },
        permissionNotAvailableContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(stringResource(R.string.camera_permission_rationale_denied))
                Spacer(Modifier.height(8.dp))
                // When the permission can no longer be requested, the only action offered is the
                // caller's onAlertClicked.
                Button(onClick = onAlertClicked) {
                    Text(text = "Allez à Settings Screen")
                }
            }
        }
    ) {
        contentNeedingPermission()
    }
}

fun FeatureThatRequiresBluetoothPermission(
    navigateToSettingsScreen: () -> Unit,
    contentNeedingPermission: () -> Unit
) {

}
