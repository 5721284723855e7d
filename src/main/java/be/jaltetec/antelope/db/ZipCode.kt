/*
 * Realm-stored zip code with city and language, keyed by an id built from those fields and
 * convertible to the xmobile ZipCode.
 */
package be.jaltetec.antelope.db

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class ZipCode : RealmObject {
    var zipCode: Int = 0
    var language: String = ""
    var city: String = ""

    @PrimaryKey
    var id: String = ""

    /**
     * Call after setting the fields, since id is not updated automatically; zipCode 1000, city
     * "Brussel", language "nl" gives "1000_Brussel_nl".
     */
    fun generateId() {
        id = "${zipCode}_${city}_${language}"
    }

    fun toXMobileZipCode(): be.jaltetec.kraken.controllers.xmobile.ZipCode {
        return be.jaltetec.kraken.controllers.xmobile.ZipCode(
            city,
            zipCode,
            language
        )
    }
}
