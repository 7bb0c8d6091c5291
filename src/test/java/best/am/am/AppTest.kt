/*
 * Runs App.onCreate under Robolectric and checks the requests it leaves in JobManager, then runs
 * those jobs to check the receiver that PhoneUnlockJob leaves registered.
 */
package best.am.am

import android.content.Intent
import android.content.Intent.*
import android.os.Looper
import app.push.job.PhoneUnlockJob
import best.am.am.common.service.PhoneUnlockedReceiver
import com.evernote.android.job.*
import com.evernote.android.job.util.JobCat
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun requests(tag: String) = JobManager.instance().getAllJobRequestsForTag(tag)

    // JobManager outlives each test's App
    @Before
    fun startOnNoRequests() {
        // Clears requests left by earlier tests; onCreate then leaves one immediate and one
        // periodic request.
        JobManager.instance().cancelAll()
        app.onCreate()
    }

    @Test
    fun startSchedulesTheImmediateJobAndOnePeriodicJob() {
        // This second start adds another exact immediate request but no second periodic one,
        // because App skips scheduling while a periodic request is pending.
        app.onCreate()
        assertEquals(listOf(true, true), requests(PhoneUnlockJob.immediateJobTag).map { it.isExact })
        val periodic = requests(PhoneUnlockJob.periodicJobTag).single()
        // Milliseconds become minutes: an interval of 900000 ms is 15 and a flex of 300000 ms is
        // 5.
        assertEquals(listOf(15L, 5L), listOf(periodic.intervalMs, periodic.flexMs).map { it / 60_000 })
        assertEquals(JobRequest.NetworkType.ANY, periodic.requiredNetworkType())
    }

    @Test
    fun eachRunLeavesOneReceiverForTheScreenBroadcasts() {
        for (tag in listOf(PhoneUnlockJob.immediateJobTag, PhoneUnlockJob.periodicJobTag)) {
            // Each pending job runs directly through JobProxy.Common instead of waiting for a
            // scheduler.
            val proxy = JobProxy.Common(app, JobCat("AppTest"), requests(tag).single().jobId)
            assertEquals(Job.Result.SUCCESS, proxy.executeJobRequest(proxy.getPendingRequest(true, true)!!, null))
        }
        // Two job runs leave just one PhoneUnlockedReceiver registered.
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.broadcastReceiver is PhoneUnlockedReceiver })
        val actions = listOf(ACTION_SCREEN_OFF, ACTION_SCREEN_ON, ACTION_USER_PRESENT)
        actions.forEach { app.sendBroadcast(Intent(it)) }
        // Idling the main looper delivers the queued broadcasts before the log is read.
        shadowOf(Looper.getMainLooper()).idle()
        // One log line per action, in send order, shows that a single receiver got each broadcast.
        assertEquals(actions, ShadowLog.getLogsForTag("PhoneUnlockedReceiver").map { it.msg })
    }
}
