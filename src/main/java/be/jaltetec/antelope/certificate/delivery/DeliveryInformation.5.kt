package be.jaltetec.antelope.certificate.delivery

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

/**
 * Every parameter has a default, so Realm and Gson get a no-argument constructor; Gson matches
 * fields by their SerializedName keys, not property names.
 */
open class DeliveryInformation(

  /**
   * De hoogte van de ventilatieopening in cm.
   */
  @SerializedName("VentilatieHoogCm")
  var ventilatieHoogCm: Double? = null,

  /**
   * De inhoud van de beveiliging in liter.
   */
  @SerializedName("BeveiligingsInhoudLiter")
  var beveiligingInhoudLiter: Double? = null,

  /**
   * De inhoud van de beveiliging; -1 is de standaardwaarde.
   */
  @SerializedName("BeveiligingsInhoud")
  var beveiligingInhoud: Int = -1,

  /**
   * De voordruk van de beveiliging; -1 is de standaardwaarde.
   */
  @SerializedName("BeveiligingVoordruk")
  var beveiligingVoordruk: Int = -1,

  ): RealmObject
