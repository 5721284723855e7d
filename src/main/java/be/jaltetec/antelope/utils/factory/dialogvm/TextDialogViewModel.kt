/*
 * Wraps one mutable, nullable text value; equality compares that text.
 */
package be.jaltetec.antelope.utils.factory.dialogvm

data class TextDialogViewModel(var text: String?)
