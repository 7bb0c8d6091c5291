/*
 * Logs the action of each broadcast it receives under its own tag; AppTest reads these lines to
 * confirm that screen broadcasts arrive.
 */
package best.am.am.common.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class PhoneUnlockedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.i("PhoneUnlockedReceiver", "${intent.action}")
    }
}
