/*
 * Backs the conformity and appointment step of an order's certificate, with the rules chosen by
 * the certification's region code ("W", "V" or "B"). The constructor loads a detached copy of the
 * order from Realm and makes sure a Conformity exists. The screen then edits the appointment and
 * conformity objects held here. refreshDates fills in suggested dates from the verdict and the
 * fuel type, and isComplete checks the conformity first and the appointment second, setting their
 * completed flags. saveInformation writes both objects back onto the order and saves it through a
 * separately opened Realm, while hasChanges compares them with a fresh read.
 */
package be.jaltetec.antelope.certificate.conformity.v2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.WalloniaCertificateControlTypes
import be.jaltetec.antelope.certificate.conformity.Appointment
import be.jaltetec.antelope.certificate.conformity.Conformity
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.enums.YesNoNA
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import be.jaltetec.core.extensions.addMonths
import be.jaltetec.core.extensions.addYears
import be.jaltetec.core.extensions.getNumbersOnly
import be.jaltetec.core.extensions.isValid

import io.realm.kotlin.Realm
import io.realm.kotlin.types.RealmInstant

import java.util.Date

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class ConformityV2ViewModel(orderId: Long) : ViewModel(), ActivityViewModel {
    override val order: Order
    /**
     * Opened once in init and used again by hasChanges; saveInformation opens and closes its own
     * instance instead.
     */
    private val realm: Realm
    /**
     * The certification's appointment, or a new one when it has none; a new one is only attached
     * to the order by saveInformation.
     */
    val appointment: Appointment
    /**
     * After each refreshDates call, receives a random value in 1..1000 for collectors to react to.
     */
    val refresh = MutableSharedFlow<Int>()
    /**
     * Receives true each time isComplete runs, so the screen can show validation state.
     */
    val check = MutableSharedFlow<Boolean>()
    /**
     * Never null after init, and it is the same object the order's certification holds.
     */
    val conformity: Conformity

    /**
     * Always an empty map here.
     */
    override val completionCheckMap: Map<Int, Boolean>
        get() = mapOf()

    init {
        realm = DefaultRealmProvider().openRealm()
        // The copy is detached from Realm, so edits stay local until saveInformation; the !!
        // throws when no order has this id.
        order = orderModel(realm).getFromId(orderId, copyFromRealm = true)!!
        appointment = order.certification?.appointment ?: Appointment()

        Timber.d("ConformityV2: $this")

        // When certification itself is null nothing is set here, and the next statement throws.
        if (order.certification?.conformity == null) {
            order.certification?.conformity = Conformity()
        }
        conformity = order.certification!!.conformity!!

        // For "B", an ambient CO of 25.0 ppm or more with no protocol chosen yet presets protocol
        // 1: 30.0 with 0 gives 1, while 24.9 or a missing reading (taken as 0.0) leaves it
        // unchanged.
        if (order.certification?.gewest == "B") {
            if (order.certification!!.controlInformation?.coAmbiancePPM ?: 0.0 >= 25.0 && conformity.shutdownProtocol <= 0) {
                conformity.shutdownProtocol = 1
            }
        }
    }

    override fun clearImportantInformation() { }

    /**
     * Attaches the edited objects to the order, then reports success when the save returns a count
     * above 0; the finally closes the Realm even when save throws.
     */
    override suspend fun saveInformation(): Boolean {
        order.certification?.appointment = appointment
        order.certification?.conformity = conformity

        val realm = DefaultRealmProvider().openRealm()
        try {
            return orderModel(realm).save(order) > 0
        } finally {
            realm.close()
        }

    }

    /**
     * Always false here.
     */
    override fun hasImportantChanges(): Boolean {
        return false
    }

    override fun hasChanges(): Boolean {
        // Reads the stored order again by id; a missing stored appointment or conformity is
        // compared as a new default, and the result depends on how Appointment and Conformity
        // define equality.
        val order = orderModel(realm).getFromId(order.id, copyFromRealm = true)
        return order?.certification?.appointment
            ?: Appointment() != appointment || order?.certification?.conformity
            ?: Conformity() != conformity
    }

    override fun isComplete(): Boolean {
        // The emit runs in a coroutine, so this method can return before collectors see it.
        viewModelScope.launch {
            check.emit(true)
        }

        // Conformity is checked first; when it fails, the appointment is not checked and its
        // completed flag keeps its old value.
        if (!isConformityCompleted()) {
            conformity.completed = false
            return false
        }
        if (!isAppointmentCompleted()) {
            appointment.completed = false
            return false
        }

        return true
    }

    /**
     * Requires the region's dates to be set and, for every region, the agreement to the
     * suggestions; an unknown region needs only the agreement. Success also marks the appointment
     * completed.
     */
    private fun isAppointmentCompleted(): Boolean {
        when (order.certification?.gewest) {
            "W" -> {
                // For "W", a global verdict of 1 needs both ends of the periodic control window.
                if (conformity.conformGlobaal == 1) {
                    if (listOf(
                            appointment.nextPeriodicControlStart,
                            appointment.nextPeriodicControlEnd
                        ).any { it == null }
                    ) {
                        return false
                    }
                }

                // A periodic control or an installation also needs a maintenance date.
                if (order.certification?.typeControle == WalloniaCertificateControlTypes.PERIODIC.value || order.certification?.isInstallation() == true) {
                    if (appointment.maintenance == null) {
                        return false
                    }
                }
            }
            "V" -> {
                // For "V", the next periodic control is always needed; installations then need the
                // next maintenance, and others need the heat source cleaning date.
                if (appointment.nextPeriodicControl == null) {
                    return false
                }
                if (order.certification?.isInstallation() == true) {
                    if (appointment.nextMaintenance == null) {
                        return false
                    }
                } else {
                    if (appointment.nextCleanHeatSource == null) {
                        return false
                    }
                    // Heating devices of type 2 and 3 need no chimney cleaning date.
                    val range = 2..3
                    // A missing boiler or a null stooktoestel is not in 2..3, so it still requires
                    // a chimney date.
                    if (order.certification?.ketels?.firstOrNull()?.stooktoestel !in range) {
                        if (appointment.nextCleanChimney == null) {
                            return false
                        }
                    }

                }
            }
        }
        // refreshDates resets this flag to false, so each recalculation of dates has to be agreed
        // again.
        if (!appointment.agreeSuggestions) {
            return false
        }
        appointment.completed = true
        return true
    }

    /**
     * Returns false at the first missing answer; an unknown region passes at once and is marked
     * completed. Some "B" failures clear completed here, and isComplete clears it for all the
     * other failures.
     */
    private fun isConformityCompleted(): Boolean {
        when (order.certification?.gewest) {
            "W" -> {
                // 1 passes, 0 needs a defects remark, and any other value, such as an unanswered
                // negative, fails.
                when (conformity.conformGlobaal) {
                    1 -> {
                    }

                    0 -> {
                        if (conformity.gebrekenOpmerking.isNullOrBlank()) {
                            return false
                        }
                    }

                    else -> {
                        return false
                    }
                }
            }
            "V" -> {
                // veilig accepts 0 or more, but voldoetGeheel must be above 0.
                if (conformity.veilig < 0) {
                    return false
                }
                if (conformity.voldoetGeheel <= 0) {
                    return false
                }

                if (order.certification?.isInstallation() == true) {
                    if (conformity.conformToestel < 0) {
                        return false
                    }
                    if (conformity.conformAfvoer < 0) {
                        return false
                    }
                    if (conformity.conformStookplaats < 0) {
                        return false
                    }

                    // For installations these flags come from the remark texts: a blank text gives
                    // 0, any text gives 1.
                    conformity.conformInbreuken = if (conformity.conformInbreukenOpmerkingen.isNullOrBlank()) 0 else 1
                    conformity.conformOpmerkingen = if (conformity.conformAndereOpmerkingen.isNullOrBlank()) 0 else 1
                }

                // If either answer is not 1, both the measures remark and the defects remark are
                // required. For example veilig 0 and voldoetGeheel 1 fails while either remark is
                // blank. Only when both are 1 are the three flags derived from their texts.
                if (listOf(conformity.veilig, conformity.voldoetGeheel).any { it != 1 }) {
                    if (conformity.maatregelenOpmerking.isNullOrBlank() || conformity.gebrekenOpmerking.isNullOrBlank()) {
                        return false
                    }
                } else {
                    conformity.maatregelen = if (conformity.maatregelenOpmerking.isNullOrBlank()) 0 else 1
                    conformity.opmerkingen = if (conformity.andereOpmerking.isNullOrBlank()) 0 else 1

                    conformity.gebreken = if (conformity.gebrekenOpmerking.isNullOrBlank()) 0 else 1
                }
            }
            "B" -> {
                // Essential compliance requirements
                if (conformity.isComplianceRequirementsMandatory()) {
                    // Only checked when the conformity says these requirements apply.
                    if (conformity.isComplianceRequirementsCorrect().not()) {
                        return false
                    }
                }

                // Conformity standards
                if (order.certification?.isConformityRespectedCorrect() != true) {
                    return false
                }

                if (conformity.isCompliantMandatory()) {
                    // The flag passed is true only when the list of respected variables exists and
                    // is empty; a null list passes false.
                    if (!conformity.isCompliantCorrect(order.certification?.getConformityRespectedVariables()?.isEmpty() == true)) {
                        return false
                    }
                }

                // 1 passes, 2 needs the explanation text, and any other value fails.
                when (conformity.deviceComplied) {
                    1 -> { }
                    2 -> {
                        if (conformity.deviceCompliedNo.isNullOrBlank()) {
                            conformity.completed = false
                            return false
                        }
                    }
                    else -> {
                        conformity.completed = false
                        return false
                    }
                }

                // 2 needs a sub-answer: YES also needs exigenceCompliedYes above 0, NO and NA
                // pass, and any other value fails.
                when (conformity.exigenceComplied) {
                    1 -> { }
                    2 -> {
                        when (conformity.exigenceCompliedNo) {
                            YesNoNA.YES.value -> {
                                if (conformity.exigenceCompliedYes <= 0) {
                                    conformity.completed = false
                                    return false
                                }
                            }
                            YesNoNA.NA.value, YesNoNA.NO.value -> { }
                            else -> {
                                conformity.completed = false
                                return false
                            }
                        }
                    }
                    else -> {
                        conformity.completed = false
                        return false
                    }
                }

                // Must be chosen, either by the user or by the preset in init.
                if (conformity.shutdownProtocol <= 0) {
                    conformity.completed = false
                    return false
                }

                // Fails when the date is missing or does not convert to a valid date; refreshDates
                // fills it for deviceComplied 1 or 2.
                if (conformity.dateControlMaintenance?.toDate().isValid().not()) {
                    conformity.completed = false
                    return false
                }
            }
            else -> { }
        }

        conformity.completed = true
        return true
    }

    /**
     * Shows a chosen date in its field. A window bound whose other end is still empty gives that
     * end the same date. The fields are written into the appointment by the screen.
     */
    fun changeExpireRaw(
        field: MutableState<RealmInstant?>,
        date: Date,
        linked: MutableState<RealmInstant?>? = null,
    ) {
        // For example, choosing a window start while the end is empty puts the same date into both
        // fields; a filled end is left as it is.
        field.value = date.toRealmInstant()
        if (linked != null && linked.value == null) {
            linked.value = field.value
        }
    }

    /** Selects a radio answer; choosing the selected answer again puts back the default. */
    fun changeConfirmRaw(field: MutableState<Int>, value: Int, default: Int) {
        // With field 1, value 1 and default -1 the field becomes -1; with field -1 it becomes 1.
        field.value = if (field.value == value) default else value
    }

    /**
     * Overwrites earlier dates with suggestions counted from today, then withdraws the agreement
     * and signals a refresh. Verdict values without a branch change no dates but still reset the
     * agreement.
     */
    fun refreshDates() {
        when (order.certification?.gewest) {
            "W" -> {
                when (conformity.conformGlobaal) {
                    1 -> {
                        // With a null or empty list this falls to 0.
                        val period = when (order.certification?.ketels?.firstOrNull()?.fuel?.type) {
                            FuelTypes.GAS.value -> {
                                // A power read as 100 or less gives 3 years and a higher one gives
                                // 2; a missing power counts as 0.0 and so gives 3.
                                val powerMax = order.certification?.ketels?.firstOrNull()?.toestel?.vermogen?.getNumbersOnly() ?: 0.0
                                when {
                                    powerMax <= 100 -> 3
                                    else -> 2
                                }
                            }
                            FuelTypes.LIQUID.value, FuelTypes.SOLID.value -> {
                                1
                            }
                            else -> {
                                0
                            }
                        }

                        // The window opens after the period and closes 3 months later, and
                        // maintenance falls on the opening date. A period of 2 gives now+2 years
                        // to now+2 years and 3 months.
                        appointment.nextPeriodicControlStart =
                            Date().addYears(period).toRealmInstant()
                        appointment.nextPeriodicControlEnd = Date().addYears(period).addMonths(3).toRealmInstant()
                        appointment.maintenance =
                            Date().addYears(period).toRealmInstant()

                        appointment.latestPossible = null
                    }
                    // A negative verdict sets a latest date in 5 months, clears the window, and
                    // asks for maintenance in 3 months only for installations.
                    0 -> {
                        appointment.latestPossible =
                            Date().addMonths(5).toRealmInstant()

                        appointment.nextPeriodicControlStart = null
                        appointment.nextPeriodicControlEnd = null

                        if (order.certification?.isInstallation() == true) {
                            appointment.maintenance =
                                Date().addMonths(3).toRealmInstant()
                        } else {
                            appointment.maintenance = null
                        }
                    }
                }

            }
            "V" -> {
                // Both answers at 1 spread the dates by fuel (solid or liquid 1 year, gas 2, other
                // 0); anything else sets every date to 3 months from now.
                if (conformity.voldoetGeheel == 1 && conformity.veilig == 1) {
                    val years = when (order.certification?.ketels?.firstOrNull()?.fuel?.type) {
                        FuelTypes.SOLID.value, FuelTypes.LIQUID.value -> 1
                        FuelTypes.GAS.value -> 2
                        else -> 0
                    }

                    appointment.nextPeriodicControl = Date().addYears(years).toRealmInstant()
                    if (order.certification?.isInstallation() == true) {
                        appointment.nextMaintenance = Date().addYears(years).toRealmInstant()
                    } else {
                        appointment.nextCleanHeatSource = Date().addYears(years).toRealmInstant()
                        appointment.nextCleanChimney = Date().addYears(years).toRealmInstant()
                    }
                } else {
                    appointment.nextPeriodicControl = Date().addMonths(3).toRealmInstant()
                    if (order.certification?.isInstallation() == true) {
                        appointment.nextMaintenance = Date().addMonths(3).toRealmInstant()
                    } else {
                        appointment.nextCleanHeatSource = Date().addMonths(3).toRealmInstant()
                        appointment.nextCleanChimney = Date().addMonths(3).toRealmInstant()
                    }
                }
            }
            "B" -> {
                when (conformity.deviceComplied) {
                    1 -> {
                        // Without shutdown protocol 1, liquid fuel gives 1 year and gas 2. Other
                        // fuels, or no boiler, leave the date unchanged.
                        if (conformity.shutdownProtocol != 1) {
                            // The !! throws when the order has no certification.
                            val boiler = order.certification!!.ketels.firstOrNull()
                            when(boiler?.fuel?.type) {
                                FuelTypes.LIQUID.value -> {
                                    conformity.dateControlMaintenance =
                                        Date().addYears(1).toRealmInstant()
                                }
                                FuelTypes.GAS.value -> {
                                    conformity.dateControlMaintenance =
                                        Date().addYears(2).toRealmInstant()
                                }
                            }
                        } else {
                            conformity.dateControlMaintenance = Date().toRealmInstant()
                        }
                    }
                    2 -> {
                        // With shutdown protocol 1 the control date is today
                        if (conformity.shutdownProtocol != 1) {
                            // A non-compliant device without protocol 1 gets a control date 5
                            // months away.
                            conformity.dateControlMaintenance = Date().addMonths(5).toRealmInstant()
                        } else {
                            conformity.dateControlMaintenance = Date().toRealmInstant()
                        }
                    }
                }
            }
        }

        // Reset the agreement to the suggested dates.
        appointment.agreeSuggestions = false

        Timber.d("ConformityV2: refreshDates($appointment)")

        viewModelScope.launch {
            // Two calls can draw the same value.
            refresh.emit((1..1000).random())
        }
    }
}
