/*
 * Checks that AnalyticsTracker reports registration outcomes to both the Firebase and AppMetrica
 * stubs, by reading the stubs' log lines from ShadowLog. Only success flushes the AppMetrica
 * buffer.
 */
package app.registration.analytics

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    // made as the app makes it
    private fun logsOf(report: AnalyticsTracker.() -> Unit): List<String> {
        // The tracker is built before the log is cleared, so lines written during construction
        // never reach the assertions.
        val tracker = AnalyticsTracker(RuntimeEnvironment.getApplication())
        ShadowLog.clear()
        tracker.report()
        return ShadowLog.getLogs().map { it.msg }
    }

    @Test
    fun successGoesToBothServicesAndSendsTheBuffer() {
        val logs = logsOf { reportRegistrationSuccess("d1") }
        val event = "registration_success"
        // Order is asserted: Firebase logs first, then AppMetrica, and the flush comes last. A
        // Bundle prints as Bundle[{...}], while a Map prints as plain {...}.
        assertEquals(listOf("logEvent $event Bundle[{device_id=d1}]", "reportEvent $event {device_id=d1}", "sendEventsBuffer"), logs)
    }

    @Test
    fun failureGoesToBothServicesWithoutSendingTheBuffer() {
        val logs = logsOf { reportRegistrationFailed("timeout") }
        val event = "registration_failed"
        // No sendEventsBuffer line here, so failure events stay buffered.
        assertEquals(listOf("logEvent $event Bundle[{error_message=timeout}]", "reportEvent $event {error_message=timeout}"), logs)
    }
}
