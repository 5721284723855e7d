/*
 * Reports true when the device lacks the named system feature.
 */
package be.jaltetec.antelope.utils.extensions

import android.content.pm.PackageManager

fun PackageManager.missingSystemFeature(name: String) = !hasSystemFeature(name)
