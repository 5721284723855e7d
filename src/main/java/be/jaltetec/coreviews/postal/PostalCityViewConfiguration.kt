/*
 * Holds two flags, both off by default, for hiding the postal code or the city.
 */
package be.jaltetec.coreviews.postal

data class PostalCityViewConfiguration(val hidePostal: Boolean = false, val hideCity: Boolean = false)
