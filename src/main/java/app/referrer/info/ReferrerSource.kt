/*
 * Supplies the install referrer string saved in private preferences, and the app's version name.
 */
package app.referrer.info

import android.content.Context
import io.reactivex.Single

class ReferrerSource(val context: Context) {
    fun createReferrer(): Single<String> = Single.fromCallable {
        // A missing REFERRER key gives an empty string, which UtmParser turns into an all-null
        // InstallInfo.
        context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("REFERRER", "") ?: ""
    }

    fun getVersion(): String? = context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
