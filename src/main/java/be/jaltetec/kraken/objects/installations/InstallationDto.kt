/*
 * Extends Installation with the owning client, the client's number and name, and the
 * installation's description and address, as read from JSON. The client and address values exist
 * only on this subclass, while the installation values go up to Installation's constructor.
 * groupId, groupRecId, groupRecIdMobile and info are not passed, so they keep their defaults
 * there.
 */
package be.jaltetec.kraken.objects.installations

import be.jaltetec.kraken.objects.clients.Client

import com.google.gson.annotations.SerializedName

/**
 * The installation arguments are plain parameters, not properties, so their values live only in
 * the inherited Installation fields; clientNumber, clientName and the i-prefixed address fields
 * are read-only.
 */
class InstallationDto(var client: Client,
                      @SerializedName("KlNr")
                      val clientNumber: Int,
                      @SerializedName("KlNaam")
                      val clientName: String?,
                      @SerializedName("WaOmschrijving")
                      val iDescription: String?,
                      @SerializedName("WaStraat")
                      val iStreet: String?,
                      @SerializedName("WaHuisnr")
                      val iHouse: String?,
                      @SerializedName("WagPostcode")
                      val iPostalCode: String?,
                      @SerializedName("WagGemeente")
                      val iCity: String?,
                      number: Int,
                      description: String?,
                      brand: String?,
                      type: String?,
                      serialNumber: String?,
                      fabricationYear: String?,
                      externalNumber: String?,
                      remark: String?,
                      typeNumber: Int,
                      active: Boolean)
    : Installation(number, description, brand, type, serialNumber, fabricationYear, externalNumber,
        remark, typeNumber, active)
