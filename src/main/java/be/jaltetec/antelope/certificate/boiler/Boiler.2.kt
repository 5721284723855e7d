/*
 * Defines a boiler record that Realm stores and Gson maps to and from JSON under the Dutch keys
 * given in each SerializedName. Constructing it through either constructor runs the init block,
 * which gives every inspection field a starting value. It also creates two Device objects, a Fuel
 * and an empty measurement list.
 */
package be.jaltetec.antelope.certificate.boiler

import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.measurement.Measurement
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * boilerNumber is the only value the caller supplies. It has no SerializedName, so Gson reads and
 * writes it under its Kotlin name, as it does for id and measurements.
 */
open class Boiler(var boilerNumber: Int) : RealmObject {

    var id: Long = 0

    @SerializedName("MachineNr")
    var installationNumber: Int = 0

    @SerializedName("Toestel")
    var toestel: Device? = null

    @SerializedName("Brander")
    var brander: Device? = null

    @SerializedName("Fuel")
    var fuel: Fuel? = null

    @SerializedName("Stooktoestel")
    var stooktoestel: Int

    @SerializedName("GasType")
    var gasType: Int

    @SerializedName("Condensatie")
    var condensatie: Int

    @SerializedName("VerwarmingsSysteem")
    var verwarmingsSysteem: Int

    @SerializedName("WarmteSysteem")
    var warmteSysteem: Int

    @SerializedName("WarmteAfgifte")
    var warmteAfgifte: Int

    @SerializedName("GasTrekOnderbreker")
    var gasTrekOnderbreker: Int

    @SerializedName("DatumBrussel")
    var datumBrussel: Int

    @SerializedName("DatumWallonie")
    var datumWallonie: Int

    @SerializedName("VoldoetLokaal")
    var voldoetLokaal: Int

    @SerializedName("Nota")
    var note: Int

    @SerializedName("Ventilatie")
    var ventilatie: Int

    @SerializedName("Amenee")
    var amenee: Int

    @SerializedName("Dispositif")
    var dispositif: Int

    @SerializedName("BruMeetopeningenAanwezig")
    var bruOpeningsPresent: Int

    @SerializedName("BruMeetopeningenUitzondering")
    var bruOpeningsDerogation: Int

    @SerializedName("Aanwezig")
    var present: Int

    @SerializedName("Verplicht")
    var required: Int

    @SerializedName("VerplichtStatus")
    var requiredState: Int

    @SerializedName("DrukRookgasafvoerKanaal")
    var drukRookgasafvoerKanaal: Int

    @SerializedName("ZichtbaarOliespoor")
    var zichtbaarOliespoor: Int

    @SerializedName("OngewensteCondens")
    var ongewensteCondens: Int

    @SerializedName("HinderlijkeRook")
    var hinderlijkeRook: Int

    @SerializedName("Verluchting")
    var verluchting: Int

    @SerializedName("DichtheidRookgas")
    var dichtheidRookgas: Int

    @SerializedName("DichtheidBrandstof")
    var dichtheidBrandstof: Int

    /**
     * This is the only collection on the record, and it starts empty. Unlike the surrounding
     * integer codes it carries no JSON key annotation.
     */
    var measurements: RealmList<Measurement>

    @SerializedName("Opmerkingen")
    var remarksPresent: Int

    @SerializedName("VermogensModulatie")
    var powerModulation: Int

    @SerializedName("VijfPa")
    var fivePascal: Int

    @SerializedName("AfvoerOndoorlatend")
    var drainageImpermeable: Int

    @SerializedName("ControleVeiligheid")
    var controlSafety: Int

    /**
     * The integer properties above have no initializers, so Kotlin requires this block to assign
     * every one of them before the object is used. Each starts at -1. When Gson builds the object
     * through the no-argument constructor, any key missing from the JSON keeps that -1. The two
     * Device objects get different arguments, 1 for toestel and 2 for brander.
     */
    init {
        toestel = Device(1)
        brander = Device(2)
        fuel = Fuel()
        stooktoestel = -1
        gasType = -1
        condensatie = -1
        verwarmingsSysteem = -1
        warmteSysteem = -1
        warmteAfgifte = -1
        gasTrekOnderbreker = -1
        datumBrussel = -1
        datumWallonie = -1
        voldoetLokaal = -1
        note = -1
        ventilatie = -1
        amenee = -1
        dispositif = -1
        bruOpeningsPresent = -1
        bruOpeningsDerogation = -1
        present = -1
        required = -1
        requiredState = -1
        drukRookgasafvoerKanaal = -1
        zichtbaarOliespoor = -1
        ongewensteCondens = -1
        hinderlijkeRook = -1
        verluchting = -1
        dichtheidRookgas = -1
        dichtheidBrandstof = -1
        measurements = realmListOf()
        remarksPresent = -1
        powerModulation = -1
        fivePascal = -1
        drainageImpermeable = -1
        controlSafety = -1
    }

    /**
     * A no-argument constructor lets Realm and Gson create instances. It delegates with
     * boilerNumber 1, so an instance made this way always starts with boiler number 1.
     */
    constructor() : this(1)
}
