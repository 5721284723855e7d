/*
 * Context helpers. toast shows a message, long by default. getSharedPreference returns a private
 * named preferences file after seeding four connection settings. Each setting that is blank or
 * absent there is copied from the default preferences, or gets a built-in fallback when the
 * default has none. All copies are written in one edit before the file is returned.
 */
package be.jaltetec.antelope.utils.extensions

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.widget.Toast
import be.jaltetec.antelope.R

fun Context.toast(
	message: String,
	duration: Int = Toast.LENGTH_LONG
) = Toast.makeText(this, message, duration).show()

/**
 * Every call rechecks the four keys, and a setting that already holds a non-blank value is never
 * overwritten.
 */
fun Context.getSharedPreference(): SharedPreferences {
	val sharedPreferences = this.getSharedPreferences("instacert", Context.MODE_PRIVATE)

	val defaultSharedPreference = PreferenceManager.getDefaultSharedPreferences(this)

	val updates = mutableMapOf<String, String>()

	// A stored empty or whitespace-only value counts as missing and is replaced as well.
	if (sharedPreferences.getString(getString(R.string.pref_link_testo_key), "").isNullOrBlank())
		// Only null falls back to the built-in value, so a blank default-preferences value is
		// still copied as it is.
		updates[getString(R.string.pref_link_testo_key)] =
			defaultSharedPreference.getString(getString(R.string.pref_link_testo_key), null) ?:
					"-1"

	if (sharedPreferences.getString(getString(R.string.pref_link_testo_url), "").isNullOrBlank())
		updates[getString(R.string.pref_link_testo_url)] =
			defaultSharedPreference.getString(getString(R.string.pref_link_testo_url), null) ?:
					"http://192.168.43.1:55000/"

	if (sharedPreferences.getString(getString(R.string.pref_pass_testo), "").isNullOrBlank())
		updates[getString(R.string.pref_pass_testo)] =
			defaultSharedPreference.getString(getString(R.string.pref_pass_testo), null) ?: "testo300"

	if (sharedPreferences.getString(getString(R.string.pref_ssid_testo), "").isNullOrBlank())
		updates[getString(R.string.pref_ssid_testo)] =
			defaultSharedPreference.getString(getString(R.string.pref_ssid_testo), null) ?: "testo300"

	// Skips the write entirely when all four settings are already present.
	if (updates.isNotEmpty()) {
		val editor = sharedPreferences.edit()
		updates.forEach { (key, value) -> editor.putString(key, value) }
		editor.commit()
		editor.apply()
	}

	return sharedPreferences
}
