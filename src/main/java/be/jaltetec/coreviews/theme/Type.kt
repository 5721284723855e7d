/*
 * Defines text styles for both Material libraries: three Material 3 styles and three matching
 * Material ones. Each set is bundled into its library's Typography for the matching AppTheme
 * overload.
 */
@file:JvmName("TypeKt")

package be.jaltetec.coreviews.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private val bodyLargeStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default
)

/**
 * The color is fixed to DarkColorPalette.secondary when this value initializes, and it applies in
 * light and dark themes alike.
 */
private val titleMediumStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default,
    color = DarkColorPalette.secondary
)

private val labelLargeStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = FontFamily.Default,
    color = DarkColorPalette.secondary
)

/**
 * Only these three slots are set, and the rest keep the library's default styles.
 */
val typography3 = Typography(
    titleMedium = titleMediumStyle,
    bodyLarge = bodyLargeStyle,
    labelLarge = labelLargeStyle
)

/**
 * Same values as bodyLargeStyle, titleMediumStyle and labelLargeStyle for the material
 * Typography; FontWeight.W500 equals Medium, so both sets render alike.
 */
private val body1Style = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default
)

private val h6Style = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default,
    color = DarkColorPalette.secondary
)

private val buttonStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W500,
    fontFamily = FontFamily.Default,
    color = DarkColorPalette.secondary
)

/**
 * Used by the first AppTheme overload, and any slots left unset keep the Material defaults.
 */
val typography = androidx.compose.material.Typography(
    h6 = h6Style,
    body1 = body1Style,
    button = buttonStyle
)
