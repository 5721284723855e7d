/*
 * Sets up process-wide crash reporting and logging when the app starts. The handler installed
 * during construction stores the stack trace in private shared preferences. It then starts a
 * thread that sends the trace through RetroCommunicator.log with the current login fields, and
 * passes the exception on to the previously installed handler. onCreate initializes Firebase,
 * plants a Timber tree that forwards warnings and above the same way, and opens the shared Realm
 * once.
 */
package be.jaltetec.antelope

import android.app.Application
import android.content.Context
import android.util.Log
import be.jaltetec.antelope.api.retro.RetroCommunicator
import be.jaltetec.antelope.login.LoginRepository
import com.google.firebase.FirebaseApp
import io.realm.kotlin.Realm
import timber.log.Timber

class AntelopeApplication: Application() {

    companion object {
        const val CHECK = true
        const val ORDER_ID = "ORDER_ID"
        /**
         * Read by RealmConfigurationProvider as the schema version; it must be raised whenever a
         * persisted model changes so that the migration runs.
         */
        const val REALM_SCHEMA_VERSION = 133L
    }

    /**
     * Captured before the init block replaces the default handler, so the custom handler can still
     * delegate to the earlier one afterwards.
     */
    private val defaultUEH: Thread.UncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

    private val uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { thread: Thread, e: Throwable ->
        Log.e("ANTELOPE", android.util.Log.getStackTraceString(e))
        val err = "Version: 2.6.7 \n " + android.util.Log.getStackTraceString(e)
        val editor = getSharedPreferences("instacert", Context.MODE_PRIVATE).edit()
        editor.putString("lastError", err)
        // commit writes synchronously, so the error is on disk before the process is torn down by
        // the default handler.
        editor.commit()
        editor.apply()

        // Report the crash from a separate thread before handing over to the default handler
        val logThread = Thread {
            val login = LoginRepository.getLogin()
            // Login may be null, in which case every credential argument is null; priority 0 marks
            // crash reports apart from Timber priorities.
            RetroCommunicator.log(login?.user, login?.password, login?.authKey, login?.token, 0, "Error occurred.", err) { _, error ->
                if (error == null) Timber.d("Success!") else Timber.d(android.util.Log.getStackTraceString(error))
            }
        }
        logThread.start()
        defaultUEH.uncaughtException(thread, e)
    }

    init {
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler)
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)

        Timber.plant(CrashReportingTree())

        // Opening here forces the lazily created shared Realm, and any schema migration, to happen
        // at startup; the later close is ignored by NonClosableRealm.
        val realm: Realm = DefaultRealmProvider().openRealm()
        try {
            Timber.d("Antelope started successfully")
        } finally {
            realm.close()
        }
    }

    private class CrashReportingTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Only WARN, ERROR and ASSERT (or other higher priorities) reach the server.
            if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) return
            val messageWithVersion = message + "\n Version: 2.6.7"
            val login = LoginRepository.getLogin()
            RetroCommunicator.log(login?.user, login?.password, login?.authKey, login?.token, priority, messageWithVersion, Log.getStackTraceString(t)) {
                    _, _ ->
            }
        }
    }
}
