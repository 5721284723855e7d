/*
 * Renders one row of a device-picker lazy list: an icon, the device name and a colored label for
 * how the device is integrated, and a tap passes the device to onDeviceSelected. The instance
 * holds the whole items list and is called with an index, so each row reads its device from that
 * list when it composes. Icons are resolved once per icon URI. A URI that points at another
 * installed app's resources becomes a drawable loaded through that app's package context, and any
 * other URI goes to Coil as it is.
 */
package be.jaltetec.antelope.settings

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import be.jaltetec.antelope.R
import be.jaltetec.core.utils.ExternalDevice
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

/**
 * Stateless LazyList Item Content setup
 */

class DeviceItemContent(
    private val items: List<ExternalDevice>,
    private val onDeviceSelected: (ExternalDevice) -> Unit,
    private val context: Context
) {

    @Composable
    operator fun invoke(itemContent: LazyItemScope, index: Int) {
        // index must lie within items, so the lazy list must call this only with positions of this
        // same list.
        val item = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onDeviceSelected(item)
                }
                .padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icons of other apps are loaded as drawables from that app's package resources
            val resolvedRequest = remember(item.iconUri) {
                val iconUri = item.iconUri
                if (iconUri.startsWith("android.resource://")) {
                    val uri = Uri.parse(iconUri)
                    val packageName = uri.authority
                    try {
                        // Throws when the package is not installed or the authority is missing,
                        // and the catch below turns that into a null model.
                        val packageContext = context.createPackageContext(packageName, 0)
                        val packageResources = packageContext.resources
                        val resourceId =
                            packageResources.getIdentifier(uri.lastPathSegment, "drawable", packageName)
                        // getIdentifier returns 0 when no drawable has that name, so a request is
                        // built only for a real resource id.
                        if (resourceId != 0) {
                            ImageRequest.Builder(context)
                                .data(ResourcesCompat.getDrawable(packageResources, resourceId, null))
                                .crossfade(true)
                                .build()
                        } else null
                    } catch (e: Exception) {
                        // With a null model AsyncImage has no data to load, so it falls back to
                        // the error painter, which is the measure icon.
                        null
                    }
                } else {
                    // Other URIs go to Coil unchanged, and an empty one becomes the measure
                    // drawable, which the alpha below then hides.
                    item.iconUri.ifEmpty { R.drawable.ic_measure }
                }
            }
            // With an empty icon URI the image is fully transparent but still takes its 20 dp, so
            // names stay aligned across rows.
            AsyncImage(
                model = resolvedRequest,
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .alpha(if (item.iconUri.isEmpty()) 0f else 1f),
                error = painterResource(R.drawable.ic_measure)
            )
            Spacer(Modifier.width(16.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.name,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // The same integration type picks both the label text and its color, so a new case
                // must be added to both when expressions.
                val type = item.getIntegrationType()
                val integrationText = when (type) {
                    IntegrationType.NATIVE -> context.getString(R.string.settings_built_in)
                    IntegrationType.PANDA -> context.getString(R.string.settings_via_instameasure)
                    IntegrationType.EXTERNAL -> context.getString(R.string.settings_via_manufacturer_app)
                }
                val textColor = when (type) {
                    IntegrationType.NATIVE -> MaterialTheme.colorScheme.primary
                    IntegrationType.PANDA -> MaterialTheme.colorScheme.tertiary
                    IntegrationType.EXTERNAL -> MaterialTheme.colorScheme.secondary
                }
                Text(
                    text = integrationText,
                    color = textColor,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
