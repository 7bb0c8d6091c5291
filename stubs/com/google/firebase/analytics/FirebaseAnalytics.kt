// Stand-in for Firebase Analytics (its servers aren't reached here): only logs each call.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {
    fun logEvent(name: String, params: Bundle) = Log.i("FirebaseAnalytics", "logEvent $name $params")

    companion object {
        // Returns a new object on each call, unlike Firebase, which returns a singleton.
        fun getInstance(context: Context) = FirebaseAnalytics()
    }
}
