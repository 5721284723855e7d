/*
 * File-level Compose colors shared by the theme files; the JvmName makes Java callers see them
 * under the class name ColorKt.
 */
@file:JvmName("ColorKt")

package be.jaltetec.coreviews.theme

import androidx.compose.ui.graphics.Color

/**
 * Compose reads each Long as 0xAARRGGBB, and every value here starts with FF, so all these colors
 * are fully opaque.
 */
val indigo200 = Color(0xFF9fa8da)
val indigo500 = Color(0xFF3f51b5)
val indigo700 = Color(0xFF303f9f)
val pinkA200 = Color(0xFFff4081)

val red200 = Color(0xffef9a9a)
val red500 = Color(0xfff44336)
val red300 = Color(0xFFe57373)
val yellow300 = Color(0xFFfff176)
val orange300 = Color(0xFFffb74d)
val green300 = Color(0xFF81c784)
val blue300 = Color(0xFF64b5f6)
val grey300 = Color(0xFF90a4ae)
val red50 = Color(0xffffebee)
val red700 = Color(0xFFd32f2f)
val orange700 = Color(0xFFf57c00)
val grey700 = Color(0xFF616161)
val red800 = Color(0xFFc62828)
val red900 = Color(0xFFb71c1c)

val white = Color(0xFFFFFFFF)
