package app.push.job

import a.a.a.a.h.f_2
import android.content.Context
import android.content.IntentFilter
import android.os.PowerManager
import best.am.am.common.service.PhoneUnlockedReceiver
import d.c.a.a.b_2
import d.c.a.a.k
import java.util.concurrent.TimeUnit

/**
 * Each run replaces the screen receiver from the previous run, and the job always reports success,
 * even if the receiver fails to register.
 */
class PhoneUnlockJob : b_2() {
    override fun a(params: b_2.b_3): b_2.c_2 {
        val result = b_2.c_2.SUCCESS

        params.a()

        val pm = a().getSystemService(Context.POWER_SERVICE) as PowerManager
        // the screen state is read but not used
        pm.isInteractive

        // Unregistering first keeps repeated runs from stacking duplicate receivers. Failures are
        // ignored and the field is always cleared.
        try {
            if (receiver != null) {
                a().applicationContext.unregisterReceiver(receiver)
            }
        } catch (e: Exception) {

        } finally {
            receiver = null
        }


        try{
            // Screen-off, screen-on and user-present broadcasts are registered on the application
            // context, so the receiver lives past this call.
            val filter = IntentFilter("android.intent.action.SCREEN_OFF")
            filter.addAction("android.intent.action.SCREEN_ON")
            filter.addAction("android.intent.action.USER_PRESENT")

            receiver = PhoneUnlockedReceiver()
            a().applicationContext.registerReceiver(receiver, filter)
        }catch (e : Exception){

        }

        return result
    }

    companion object {
        private var receiver: PhoneUnlockedReceiver? = null

        val immediateJobTag: String = "immediate_job_tag"
        val periodicJobTag: String = "periodic_job_tag"

        fun scheduleImmediate(): Int {
            val builder = k.c_2(immediateJobTag)
            builder.n = true
            builder.a(1L, 1L)
            return builder.a().e()
        }

        fun schedulePeriodic(): Int {
            val builder = k.c_2(periodicJobTag)
            // 15 minute interval with a 5 minute flex window, any network
            val intervalMs = TimeUnit.MINUTES.toMillis(15)
            val flexMs = TimeUnit.MINUTES.toMillis(5)
            f_2.a(intervalMs, k.h(), Long.MAX_VALUE, "intervalMs")
            builder.g = intervalMs
            // The interval must be stored in builder.g first, because it is the upper bound for
            // the flex check here (5 min ≤ 15 min).
            f_2.a(flexMs, k.g(), builder.g, "flexMs")
            builder.h = flexMs
            builder.o = k.e_2.ANY
            return builder.a().e()
        }
    }
}
