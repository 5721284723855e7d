/*
 * Maps one JSON record with Dutch-named keys onto a Realm-persisted object, so a single class
 * serves as both the Gson deserialization target and the stored row. Each @SerializedName fixes
 * the JSON key, while the Kotlin property name is what Realm stores and what queries refer to.
 * Properties marked @Index get a Realm search index, which speeds equality lookups on them but
 * adds work to every write.
 */
package be.jaltetec.antelope.certificate.boiler

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index

/**
 * The null defaults give Realm the no-argument constructor it needs. Gson also leaves a property
 * null when its key is absent from the JSON.
 */
class Boiler : RealmObject {
    @Index
    @SerializedName("AanvraagId")
    var certificateId: String? = null
    @SerializedName("EpLichtrelease")
    var energyPerformanceLightEdition: String? = null
    @SerializedName("Certificaattype")
    var typeCertificate: String? = null
    @SerializedName("Registratietype")
    var registrationType: String? = null
    /**
     * The version is indexed as text, so sorting on it is lexicographic: "10" comes before "9".
     */
    @Index
    @SerializedName("Versie")
    var version: String? = null
    @Index
    @SerializedName("Aanvraagdatum")
    var applicationDate: RealmInstant? = null
    @SerializedName("PEbVerklaringsdatum")
    var dateOfDeclarationPEB: RealmInstant? = null
    @SerializedName("SoftwarePakket")
    var softwarePack: String? = null
    @SerializedName("Postpakket")
    var postpack: String? = null
    @Index
    @SerializedName("Energiedeskundige")
    var energyExpert: String? = null
    @SerializedName("Datum457")
    var date457: RealmInstant? = null
    @SerializedName("Bestemming")
    var purpose: String? = null
    @Index
    @SerializedName("Postcode")
    var postcode: String? = null
    @Index
    @SerializedName("Gemeente")
    var municipality: String? = null
    @SerializedName("BtwPlichtig")
    var vatLiable: String? = null
    @SerializedName("AantalGebouwen")
    var numberBuildings: String? = null
    @Index
    @SerializedName("Lotnummer")
    var batchNumber: String? = null
    @SerializedName("AeLoten")
    var aeLoten: String? = null
    @Index
    @SerializedName("AeLotenV2")
    var aeLotenV2: String? = null
    @SerializedName("CertificaatVoorloper")
    var certificateForwarder: String? = null
    @SerializedName("DatumBouwvergunning")
    var dateBuildingPermit: RealmInstant? = null
    @SerializedName("EpbTypeV2")
    var epbTypePermitV2: String? = null
    @Index
    @SerializedName("BagNummer")
    var bagNumber: String? = null
    @SerializedName("StreetCode")
    var streetCode: String? = null
    @Index
    @SerializedName("Straat")
    var street: String? = null
    @SerializedName("Huisnummer")
    var houseNumber: String? = null
    @SerializedName("Bus")
    var bus: String? = null
    @SerializedName("MetadataE")
    var metadataE: String? = null
    @SerializedName("eLoket")
    var electronicCounter: String? = null
    @Index
    @SerializedName("BouwjaarEenheid")
    var buildingYearUnit: String? = null
    @Index
    @SerializedName("BouwjaarToestel")
    var buildYearDevice: String? = null
    /**
     * This is the only integer property. A JSON value such as 3 is stored as 3, and a missing key
     * leaves null. A non-integer value such as 2.5 makes Gson fail on the whole record rather than
     * setting null.
     */
    @SerializedName("AantalEpbEenhedenV2")
    var numberPEBUnits: Int? = null
    @Index
    @SerializedName("BeiDatum")
    var bankDate: RealmInstant? = null
    @SerializedName("BeiMerk")
    var bankBrand: String? = null
    @SerializedName("BeiType")
    var bankType: String? = null
    @SerializedName("BeiOmschrijving")
    var description: String? = null
    @SerializedName("BeiIdentificatie")
    var bankIdentification: String? = null
    @Index
    @SerializedName("BeiSerienummer")
    var bankSerialNumber: String? = null
    @Index
    @SerializedName("Centralised")
    var centralised: String? = null
    @SerializedName("ToElectra")
    var toElectra: String? = null
    @Index
    @SerializedName("ToOrigin43")
    var toOrigin43: String? = null
    @SerializedName("ToYearbuilt")
    var toYearbuilt: String? = null
    @Index
    @SerializedName("ToBrand")
    var toBrand: String? = null
    @Index
    @SerializedName("ToType1")
    var toType1: String? = null
    @SerializedName("ToType2")
    var toType2: String? = null
    @SerializedName("ToRemarks")
    var toRemarks: String? = null
    @SerializedName("NbnAl")
    var nbnAl: String? = null
    @Index
    @SerializedName("NbnDatum")
    var nbnDate: RealmInstant? = null
    @SerializedName("NbnAn")
    var nbnAn: String? = null
    @SerializedName("MkDatum")
    var mkDate: RealmInstant? = null
    @SerializedName("MkAl")
    var mkAl: String? = null
    @SerializedName("MkAn")
    var mkAn: String? = null
    @Index
    @SerializedName("Producent")
    var producer: String? = null
    @SerializedName("FirmaDatum")
    var firmName: String? = null
    @Index
    @SerializedName("FirmaOb")
    var firmOb: String? = null
    @SerializedName("FirmaAn")
    var firmAn: String? = null
    /**
     * PbDatum and DkmDatum are kept as plain strings, so Realm compares and sorts them as text
     * rather than as time.
     */
    @SerializedName("PbDatum")
    var pbDate: String? = null
    @SerializedName("PbIdentificatie")
    var pbIdentification: String? = null
    @SerializedName("PbSerieNummer")
    var pbSerienummer: String? = null
    @SerializedName("PbNummer")
    var pbNummer: String? = null
    @SerializedName("PbRemarks")
    var pbRemarks: String? = null
    @SerializedName("DkmDatum")
    var dkmDawte: String? = null
    @Index
    @SerializedName("DkmAl")
    var dkmAl: String? = null
    @SerializedName("DkmAn")
    var dkmAn: String? = null
}
