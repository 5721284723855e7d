/*
 * Corner shapes for both Material libraries, kept with identical radii so either theme overload
 * renders the same corners.
 */
@file:JvmName("ShapeKt")

package be.jaltetec.coreviews.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)

/**
 * Material 3 copy, passed by the second AppTheme overload.
 */
val shapes3 = androidx.compose.material3.Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)
