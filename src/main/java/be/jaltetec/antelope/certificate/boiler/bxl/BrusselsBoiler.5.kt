package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.runtime.Composable
import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.antelope.certificate.fuel.BrusselsSubFuelTypes
import be.jaltetec.antelope.certificate.fuel.FuelTypes

/**
 * Renders HeatingDevice once with fixed sample arguments.
 */
@Composable
fun HeatingDevicePreview() {
    val device = Device(1)
    // Editable, with natural gas as the fuel and no type set.
    HeatingDevice(
        device = device,
        readOnly = false,
        deviceIndex = 1,
        fuel = FuelTypes.GAS.value,
        fuelSub = BrusselsSubFuelTypes.GAS_NATURAL.value,
        type = null
    )
}
