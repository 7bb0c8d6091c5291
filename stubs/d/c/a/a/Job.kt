// Short names for android-job.
package d.c.a.a

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest

abstract class b_2 : Job() {
    typealias b_3 = Job.Params
    typealias c_2 = Job.Result

    abstract fun a(params: b_3): c_2
    override fun onRunJob(params: Params) = a(params)
    fun a() = context
    fun b_3.a() = id
}

class k(private val request: JobRequest) {
    typealias e_2 = JobRequest.NetworkType

    fun e() = request.schedule()

    class c_2(private val tag: String) {
        var n = false
        var g = 0L
        var h = 0L
        var o: e_2? = null
        private var window: Pair<Long, Long>? = null

        fun a(startMs: Long, endMs: Long) {
            window = startMs to endMs
        }

        fun a() = k(JobRequest.Builder(tag).apply {
            window?.let { (start, end) -> if (n) setExact(start) else setExecutionWindow(start, end) }
            if (g > 0) setPeriodic(g, h)
            o?.let { setRequiredNetworkType(it) }
        }.build())
    }

    companion object {
        fun h() = JobRequest.MIN_INTERVAL
        fun g() = JobRequest.MIN_FLEX
    }
}
