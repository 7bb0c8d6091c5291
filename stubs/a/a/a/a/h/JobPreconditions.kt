// Short name for android-job.
package a.a.a.a.h

import com.evernote.android.job.util.JobPreconditions

object f_2 {
    fun a(value: Long, min: Long, max: Long, name: String) = JobPreconditions.checkArgumentInRange(value, min, max, name)
}
