/*
 * Negates hasSystemFeature, so callers can check directly whether a feature is absent.
 */
package be.jaltetec.core.extensions

import android.content.pm.PackageManager

fun PackageManager.missingSystemFeature(name: String): Boolean = !hasSystemFeature(name)
