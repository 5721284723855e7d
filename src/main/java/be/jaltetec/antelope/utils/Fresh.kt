/*
 * Starts the Freshchat SDK for the signed-in user and sends it the user's identity, push token and
 * custom properties. The SDK is set up first, and every later step uses the same Freshchat
 * instance for this context. Email and last name come from the stored technician, so they stay
 * null when no technician is loaded. The push token arrives later through a callback, while the
 * other steps run at once.
 */
package be.jaltetec.antelope.utils

import android.content.Context
import be.jaltetec.antelope.parameter.Parameter
import be.jaltetec.antelope.technician.TechnicianRepository
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.firebase.messaging.FirebaseMessaging
import java.util.HashMap
import java.util.Locale

object Fresh {

    fun setupFreshChat(applicationContext: Context, clientId: String, parameters: List<Parameter>) {
        //initialize Freshchat
        val freshchatConfig = FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY")
        freshchatConfig.domain = "msdk.eu.freshchat.com"
        freshchatConfig.setCameraCaptureEnabled(true)
        freshchatConfig.setGallerySelectionEnabled(true)
        freshchatConfig.isResponseExpectationEnabled = true

        Freshchat.getInstance(applicationContext).init(freshchatConfig)

        //Set User details.
        val technician =  TechnicianRepository.getTechnician()
        // The user object is read, edited, then assigned back, so the edits only reach the SDK
        // through that assignment.
        val freshchatUser = Freshchat.getInstance(applicationContext).user
        freshchatUser.firstName= clientId
        freshchatUser.email = technician?.mail
        freshchatUser.lastName = technician?.name
        Freshchat.getInstance(applicationContext).user = freshchatUser

        //Set external id.
        Freshchat.getInstance(applicationContext).identifyUser(clientId, null)

        //Set push token.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            try {
                // Reading result throws if the token task failed; the catch logs it and skips
                // registration instead of crashing.
                val token = it.result
                Freshchat.getInstance(applicationContext)
                        .setPushRegistrationToken(token)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //Set user properties: parameters, language and source.
        val properties: MutableMap<String, String> = HashMap()
        // Keys are parameter ids as text. A null value becomes an empty string, and a repeated id
        // keeps the last value.
        for (parameter in parameters) {
            properties[parameter.parameterId.toString()] = parameter.value ?: ""
        }
        // For example "fr" becomes "FR". Locale.ENGLISH keeps the casing the same whatever the
        // device locale is. Both fixed keys are written after the loop, so they replace any
        // parameter with the same key.
        properties["LANG"] = Locale.getDefault().language.uppercase(Locale.ENGLISH)
        properties["SOURCE"] = "INSTACERT"
        Freshchat.getInstance(applicationContext).setUserProperties(properties)
    }
}
