/*
 * Reports a chosen control type first, then resets one dependent field according to that type.
 */
package be.jaltetec.antelope.certificate

class ControlTypeChangeHandler(
    private val onControlTypeChanged: (Int) -> Unit,
    private val onHeatingSystemChanged: (Int) -> Unit,
    private val onBoilerAmountChanged: (String) -> Unit
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        onControlTypeChanged(it)
        // Delivery T2 sets the heating system to 2; any other type instead resets the boiler
        // amount to "1" and leaves the heating system alone.
        if (it == BrusselsCertificateControlTypes.DELIVERY_T2.value) {
            onHeatingSystemChanged(2)
        } else {
            onBoilerAmountChanged("1")
        }
    }

}
