package be.jaltetec.antelope.certificate

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import be.jaltetec.antelope.stepUntil
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** The certificate hub started on a stored order, and the parts opened from it as the hub opens them. */
internal class Hub(private val rule: ComposeTestRule, orderId: Long) {
    private val scenario = ActivityScenario.launch<CertificateActivity>(
        Intent(CertificateFixtures.context, CertificateActivity::class.java).putExtra("ORDER_ID", orderId)
    )
    private lateinit var certificate: CertificateActivity

    init {
        scenario.onActivity { certificate = it }
        rule.stepUntil("order loaded") { certificate.vm.order.value != null }
    }

    val certification: Certification? get() = certificate.vm.order.value?.certification

    /** The hub opens [part]: it must start [screen], which is then started for its result. */
    fun <A : Activity> open(part: CertificatePart, screen: Class<A>): Part<A> {
        certificate.navigate(part, false)
        val intent = shadowOf(certificate).nextStartedActivityForResult.intent
        assertEquals(screen.name, intent.component?.className)
        return Part(intent, ActivityScenario.launchActivityForResult(intent))
    }

    /** The hub takes the part's result; gives the screen the hub starts next, if any. */
    fun takeResult(part: Part<*>): String? {
        shadowOf(certificate).receiveResult(part.intent, part.result.resultCode, part.result.resultData)
        return shadowOf(certificate).nextStartedActivityForResult?.intent?.component?.className
    }

    /** Back on the hub: it resumes and refreshes until [done]. */
    fun resumeUntil(done: () -> Boolean) {
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        rule.stepUntil("hub refreshed", done = done)
    }

    class Part<A : Activity>(val intent: Intent, private val scenario: ActivityScenario<A>) {
        val result: Instrumentation.ActivityResult get() = scenario.result
        lateinit var activity: A
        init { scenario.onActivity { activity = it } }
    }
}
