/*
 * Gson fills the overview from the JSON key Overview, and it stays null when that key is absent.
 */
package be.jaltetec.antelope.api.zoo

import be.jaltetec.antelope.overview.Overview
import com.google.gson.annotations.SerializedName

class ZooDisplay {

    @SerializedName("Overview")
    var overview: Overview? = null
        private set

}
