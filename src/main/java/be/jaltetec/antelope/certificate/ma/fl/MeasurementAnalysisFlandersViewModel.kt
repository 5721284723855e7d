/*
 * Derives read-only display flags for a Flanders measurement analysis from the first boiler of one
 * order, all computed once in init from an order loaded through this view model's own realm. Type
 * flags combine stooktoestel with fuel type, and fuel flags compare fuel type with FuelTypes
 * values. Three measurements are picked by meting and pre; each is visible when found and
 * available when also not overgeslaan.
 */
package be.jaltetec.antelope.certificate.ma.fl

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.measurement.Measurement
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.extensions.orderModel

import io.realm.kotlin.Realm

class MeasurementAnalysisFlandersViewModel(orderId: Long) : ViewModel(), ActivityViewModel {
    val realm: Realm = DefaultRealmProvider().openRealm()

    override val order: Order
    override val completionCheckMap: Map<Int, Boolean>
        get() = emptyMap()

    val check: MutableLiveData<Boolean>

    val boiler: Boiler
    val typeC: ObservableBoolean
    val typeB: ObservableBoolean
    val fuelFluid: Boolean
    val fuelSolid: Boolean
    val fuelGas: Boolean

    val init: Measurement?
    val low: Measurement?
    val high: Measurement?

    val initVisible: Boolean
    val lowVisible: Boolean
    val highVisible: Boolean

    val initAvailable: Boolean
    val lowAvailable: Boolean
    val highAvailable: Boolean

    init {
        val dao = orderModel(realm)

        // Throws if no order has this id.
        order = dao.getFromId(orderId, true)!!

        check = MutableLiveData()

        // Requires a certification with at least one entry in ketels.
        boiler = order.certification!!.ketels[0]
        // Example: stooktoestel 2 with fuel type 1 gives typeC true and typeB false, while a null
        // fuel makes both false because a null type is never in 1..2.
        typeC = ObservableBoolean(boiler.stooktoestel in 2..3 && boiler.fuel?.type in 1..2)
        typeB = ObservableBoolean(boiler.stooktoestel == 1 && boiler.fuel?.type in 1..2)
        fuelFluid = boiler.fuel?.type == FuelTypes.LIQUID.value
        fuelSolid = boiler.fuel?.type == FuelTypes.SOLID.value
        fuelGas = boiler.fuel?.type == FuelTypes.GAS.value

        // Only the first match of each meting and pre pair is used, and a null measurements list
        // leaves all three null, so every visible and available flag is false.
        init = boiler.measurements?.firstOrNull { it.meting == 1 && it.pre }
        low = boiler.measurements?.firstOrNull { it.meting == 0 && !it.pre }
        high = boiler.measurements?.firstOrNull { it.meting == 2 && !it.pre }

        initVisible = init != null
        lowVisible = low != null
        highVisible = high != null

        // A measurement is available when it exists and was not skipped
        fun isAvailable(measurement: Measurement?): Boolean {
            if (measurement == null) return false
            return !measurement.overgeslaan
        }

        // Example: a found low measurement with overgeslaan set gives lowVisible true and
        // lowAvailable false.
        initAvailable = initVisible && isAvailable(init)
        lowAvailable = lowVisible && isAvailable(low)
        highAvailable = highVisible && isAvailable(high)
    }

    override fun isComplete(): Boolean {

        TODO("Not yet implemented")
    }

    override fun hasChanges(): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun saveInformation(): Boolean {
        TODO("Not yet implemented")
    }

    override fun clearImportantInformation() {
        TODO("Not yet implemented")
    }

    override fun hasImportantChanges(): Boolean {
        TODO("Not yet implemented")
    }

}
