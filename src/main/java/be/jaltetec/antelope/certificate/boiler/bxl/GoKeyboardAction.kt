/*
 * Keyboard action callback that ignores its scope and just runs the supplied onClickGo handler.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.foundation.text.KeyboardActionScope

private class GoKeyboardAction(
	private val onClickGo: () -> Unit,
) : (KeyboardActionScope) -> Unit {
	override fun invoke(scope: KeyboardActionScope) {
		onClickGo()
	}
}
