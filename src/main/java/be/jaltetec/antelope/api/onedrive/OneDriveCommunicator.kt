package be.jaltetec.antelope.api.onedrive

import android.content.Context
import be.jaltetec.antelope.RealmConfigurationProvider
import be.jaltetec.antelope.login.LoginRepository
import com.google.gson.Gson
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Uploads the app's Realm file to OneDrive when the "fetchrealm" push command asks for it: an
 * app token from the token endpoint (client credentials), then the file put in the drive folder.
 */
object OneDriveCommunicator {

    /** Base of the token endpoint ("token" is resolved against it). */
    var tokenUrl = "https://login.onedrive.example/oauth2/v2.0/"

    /** Drive folder the file goes to ("{filename}:/content" is resolved against it). */
    var driveUrl = "https://graph.onedrive.example/v1.0/drive/root:/realm/"

    private fun calls(baseUrl: String): OneDriveCalls =
        Retrofit.Builder().baseUrl(baseUrl).build().create(OneDriveCalls::class.java)

    /**
     * Blocks until the upload is done (push messages are handled off the main thread). Failures
     * are only logged. Returns the name the file was stored under, or null.
     */
    fun uploadRealmFile(context: Context): String? {
        return try {
            val tokenResponse = calls(tokenUrl).getToken().execute()
            val token = Gson().fromJson(tokenResponse.body()?.string(), OneDriveToken::class.java)
            if (!tokenResponse.isSuccessful || token?.token == null) {
                Timber.w("OneDrive token refused: ${tokenResponse.code()}")
                return null
            }
            val user = LoginRepository.getLogin()?.user ?: context.packageName
            val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            // The underscore keeps the name from reading as a URL scheme before ":/content".
            val filename = "realm_${user}_$stamp.realm"
            val file = File(RealmConfigurationProvider.realmConfig.path)
            val upload = calls(driveUrl)
                .upload("${token.tokenType} ${token.token}", filename, file.asRequestBody())
                .execute()
            if (upload.isSuccessful) filename else {
                Timber.w("OneDrive upload refused: ${upload.code()}")
                null
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
