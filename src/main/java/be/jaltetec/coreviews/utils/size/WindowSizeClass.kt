/*
 * Three size buckets, smallest to largest, returned by SizeFactory for each axis.
 */
package be.jaltetec.coreviews.utils.size

enum class WindowSizeClass {
    Compact,
    Medium,
    Expanded
}
