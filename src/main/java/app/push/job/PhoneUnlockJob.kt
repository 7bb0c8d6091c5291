/*
 * Keeps a screen-state broadcast receiver registered from a background job, and builds the
 * requests that run it. Each run unregisters any receiver kept in the shared companion field. It
 * then registers a new PhoneUnlockedReceiver on the application context for screen off, screen on
 * and user-present broadcasts, and reports success whatever happens.
 */
package app.push.job

import android.content.Context
import android.content.IntentFilter
import android.os.PowerManager
import best.am.am.common.service.PhoneUnlockedReceiver
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import java.util.concurrent.TimeUnit

class PhoneUnlockJob : Job() {
    override fun onRunJob(params: Job.Params): Job.Result {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // the screen state is read but not used
        pm.isInteractive

        // Unregistering the earlier receiver first keeps at most one registration held through
        // this field across runs, and the finally clears the field even when unregistering throws.
        try {
            if (receiver != null) {
                context.applicationContext.unregisterReceiver(receiver)
            }
        } catch (e: Exception) {

        } finally {
            receiver = null
        }


        try{
            val filter = IntentFilter("android.intent.action.SCREEN_OFF")
            filter.addAction("android.intent.action.SCREEN_ON")
            filter.addAction("android.intent.action.USER_PRESENT")

            receiver = PhoneUnlockedReceiver()
            context.applicationContext.registerReceiver(receiver, filter)
        }catch (e : Exception){

        }

        return Job.Result.SUCCESS
    }

    companion object {
        /**
         * This field is shared by every job instance, so a later run can unregister the receiver
         * that an earlier run registered.
         */
        private var receiver: PhoneUnlockedReceiver? = null

        val immediateJobTag: String = "immediate_job_tag"
        val periodicJobTag: String = "periodic_job_tag"

        fun scheduleImmediate(): Int {
            val builder = JobRequest.Builder(immediateJobTag)
            builder.startNow()
            // This returns the job id that the job library assigns to the scheduled request.
            return builder.build().schedule()
        }

        fun schedulePeriodic(): Int {
            val builder = JobRequest.Builder(periodicJobTag)
            // 15 minute interval with a 5 minute flex window, any network
            val intervalMs = TimeUnit.MINUTES.toMillis(15)
            val flexMs = TimeUnit.MINUTES.toMillis(5)
            builder.setPeriodic(intervalMs, flexMs)
            builder.setRequiredNetworkType(JobRequest.NetworkType.ANY)
            return builder.build().schedule()
        }
    }
}
