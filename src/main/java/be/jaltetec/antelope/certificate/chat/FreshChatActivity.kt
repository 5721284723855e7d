package be.jaltetec.antelope.certificate.chat

import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.login.LoginRepository
import be.jaltetec.antelope.parameter.Parameter
import be.jaltetec.antelope.technician.TechnicianRepository
import be.jaltetec.antelope.utils.CountDrawable
import be.jaltetec.antelope.utils.extensions.paramModel

import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

import java.util.HashMap
import java.util.Locale

abstract class FreshChatActivity : AppCompatActivity() {
    protected var count: Int = 0
        set(value) {
            field = value
            invalidateOptionsMenu()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A login must already exist. Without one this throws before Freshchat is set up.
        val login = LoginRepository.getLogin()!!
        val realm = DefaultRealmProvider().openRealm()

        try {
            val parameters = realm.paramModel().getParameters()
            setupFreshChat(login.user ?: "Unknown", parameters)
        } finally {
            // Runs even if reading parameters or setup throws, so the realm is closed either way.
            realm.close()
        }
    }

    override fun onResume() {
        super.onResume()

        doOnPost()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_support, menu)
        // show the unread count as a badge on the support icon
        if (count > 0) {
            val icon = (menu.findItem(R.id.action_support).icon as LayerDrawable?)
            // Reuses the count layer if it is already a CountDrawable. Otherwise a new one
            // replaces it.
            val badge: CountDrawable = icon?.findDrawableByLayerId(R.id.action_chat_count) as? CountDrawable
                ?: CountDrawable(this)
            badge.count = count.toString()
            // Mutating keeps the badge off other menus that share the same drawable resource.
            icon?.mutate()
            icon?.setDrawableByLayerId(R.id.action_chat_count, badge)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_support)
            Freshchat.showConversations(applicationContext)
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called on every resume, after the superclass onResume.
     */
    abstract fun doOnPost()

    protected fun setupFreshChat(clientId: String, parameters : List<Parameter>) {
        val config = FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY")
        config.domain = "msdk.eu.freshchat.com"
        config.isCameraCaptureEnabled = true
        config.isGallerySelectionEnabled = true
        config.isResponseExpectationEnabled = true
        Freshchat.getInstance(applicationContext).init(config)
        val technician = TechnicianRepository.getTechnician()
        val user = Freshchat.getInstance(applicationContext).user
        user.setFirstName(clientId)
        user.setEmail(technician?.mail)
        user.setLastName(technician?.name)
        Freshchat.getInstance(applicationContext).user = user
        // clientId is both the first name and the external id. A null login user gives "Unknown".
        Freshchat.getInstance(applicationContext).identifyUser(clientId, null)

        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            try {
                // task.result throws when the token fetch failed. It is caught so only the push
                // token is skipped.
                Freshchat.getInstance(this).setPushRegistrationToken(task.result)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        })
        val properties : MutableMap<String, String> = HashMap()
        for (parameter in parameters)
            // Keyed by parameter id. A null value is sent as "", and a repeated id keeps the last
            // value.
            properties[parameter.parameterId.toString()] = parameter.value ?: ""

        // Set after the parameters, so these override keys with the same name. English casing
        // avoids locale-specific results, so "nl" gives "NL".
        properties["LANG"] = Locale.getDefault().language.uppercase(Locale.ENGLISH)
        properties["SOURCE"] = "INSTACERT"
        Freshchat.getInstance(applicationContext).setUserProperties(properties)
    }
}
