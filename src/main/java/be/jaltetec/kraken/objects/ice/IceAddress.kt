/*
 * Holds one address record that is exchanged as JSON through Gson, where each @SerializedName sets
 * the wire key, such as "Straat" for straat or "Nr" for number, and the unannotated type keeps its
 * own name as the key. Every property is a var, so a record can be filled in or changed after it
 * is built. Only type must be given when constructing in Kotlin; the text fields default to null
 * and the numeric fields default to 0.
 */
package be.jaltetec.kraken.objects.ice

import com.google.gson.annotations.SerializedName

/**
 * Silences the inspection that suggests making members private, so every property keeps its public
 * getter and setter.
 */
@Suppress("MemberVisibilityCanBePrivate")
data class IceAddress(
  var type: Int,

  @SerializedName("AdpnId")
  var externalId: String? = null,

  @SerializedName("CountryCode")
  var countryCode: Int = 0,

  @SerializedName("Vti")
  var vti: Int = 0,

  @SerializedName("Taal")
  var taal: Int = 0,

  @SerializedName("VtiAndere")
  var vtiAndere: String? = null,

  @SerializedName("Naam")
  var naam: String? = null,

  @SerializedName("Straat")
  var straat: String? = null,

  @SerializedName("Huisnummer")
  var huisnummer: String? = null,

  @SerializedName("Postcode")
  var postcode: String? = null,

  @SerializedName("Gemeente")
  var gemeente: String? = null,

  @SerializedName("Telefoon")
  var telefoon: String? = null,

  @SerializedName("Fax")
  var fax: String? = null,

  @SerializedName("Gsm")
  var gsm: String? = null,

  @SerializedName("Email")
  var mail: String? = null,

  @SerializedName("Nr")
  var number: Int = 0,

  @SerializedName("KlantNr")
  var clientNumber: Int = 0,

  @SerializedName("TypeKlant")
  var clientType: Int = 0,

  @SerializedName("Vat")
  var vat: String? = null,

  @SerializedName("Country")
  var country: String? = null,

  @SerializedName("EnvironmentalPermit")
  var environmentalPermitNumber: String? = null,

  @SerializedName("PebReference")
  var pebReference: String? = null,

  @SerializedName("Floor")
  var floor: String? = null,

  @SerializedName("BuildingName")
  var buildingName: String? = null

)
