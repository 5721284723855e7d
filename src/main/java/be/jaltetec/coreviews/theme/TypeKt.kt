@file:JvmName("TypeKt")

package be.jaltetec.coreviews.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private val style = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default
)

/**
 * The color is read once, when this file's properties initialize; later reassigning
 * DarkColorPalette does not change it. The light theme also uses it.
 */
private val style2 = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default,
    color = DarkColorPalette.secondary
)

private val style3 = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = FontFamily.Default,
    color = DarkColorPalette.secondary
)

val typography3 = Typography(
    titleMedium = style2,
    bodyLarge = style,
    labelLarge = style3
)

/**
 * Same values as style, style2 and style3 for the material Typography; FontWeight.W500 equals
 * Medium, so both sets render alike.
 */
private val style4 = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default
)

private val style5 = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default,
    color = DarkColorPalette.secondary
)

private val style7 = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W500,
    fontFamily = FontFamily.Default,
    color = DarkColorPalette.secondary
)

val typography = androidx.compose.material.Typography(
    h6 = style5,
    body1 = style4,
    button = style7
)
