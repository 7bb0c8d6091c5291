/*
 * On process start, this registers a creator that builds PhoneUnlockJob for its two tags. It then
 * queues the immediate job, queues the periodic job only when none is pending, and builds the
 * analytics tracker.
 */
package best.am.am

import android.app.Application
import app.push.job.PhoneUnlockJob
import app.registration.analytics.AnalyticsTracker
import com.evernote.android.job.JobManager

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        val jobManager = JobManager.create(this)
        // Any other tag gives null, so JobManager runs no job for it.
        jobManager.addJobCreator { tag ->
            if (tag == PhoneUnlockJob.immediateJobTag || tag == PhoneUnlockJob.periodicJobTag) PhoneUnlockJob() else null
        }
        PhoneUnlockJob.scheduleImmediate()
        // This check keeps repeated starts from stacking duplicate periodic requests.
        if (jobManager.getAllJobRequestsForTag(PhoneUnlockJob.periodicJobTag).isEmpty()) PhoneUnlockJob.schedulePeriodic()
        AnalyticsTracker(this)
    }
}
