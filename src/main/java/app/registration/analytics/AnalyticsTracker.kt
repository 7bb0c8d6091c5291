/*
 * Sends registration outcome events to Firebase Analytics and to AppMetrica. Construction
 * activates AppMetrica and turns on activity auto-tracking, so it happens before any report is
 * sent. Each report sends the same key and value to both services: a one-entry Bundle for Firebase
 * and a one-entry map for AppMetrica. A success report also passes the tracker to AnalyticsModule.
 */
package app.registration.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import java.util.HashMap

class AnalyticsTracker(
    private val context: Context
)
{
    private lateinit var yandexMetricaConfig: YandexMetricaConfig
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private val showAction: String = "show"
    private val registrationSuccessKey: String = "registration_success"
    private val registrationFailedKey: String = "registration_failed"
    private val deviceIdKey: String = "device_id"
    private val errorMessageKey: String = "error_message"

    init {
        this.yandexMetricaConfig = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        YandexMetrica.activate(context, yandexMetricaConfig);
        // Because of this cast, the context passed in must be the Application itself; any other
        // Context throws ClassCastException during construction.
        YandexMetrica.enableActivityAutoTracking(context as Application);
    }

    fun getFirebaseAnalytics(): FirebaseAnalytics {
        // Nothing assigns firebaseAnalytics, so every call gets the instance from getInstance.
        return firebaseAnalytics ?: FirebaseAnalytics.getInstance(context)
    }

    fun reportRegistrationSuccess(deviceId: String) {
        getFirebaseAnalytics().logEvent(registrationSuccessKey, createBundle(deviceIdKey, deviceId))
        reportYandexEvent(registrationSuccessKey, deviceIdKey, deviceId)
        AnalyticsModule.reportAnalytics(this)
    }

    fun reportRegistrationFailed(errorMessage: String) {
        getFirebaseAnalytics().logEvent(registrationFailedKey, createBundle(errorMessageKey, errorMessage))
        reportYandexEvent(registrationFailedKey, errorMessageKey, errorMessage)
    }

    fun reportYandexEvent(eventName: String, key: String, value: String) {
        yandexMetricaConfig?.let {
            val params: MutableMap<String, Any> = HashMap()
            params[key] = value
            YandexMetrica.reportEvent(eventName, params)
        }
    }

    fun createBundle(key: String, value: String): Bundle {
        // For example, createBundle("device_id", "abc") gives a Bundle whose only entry maps
        // device_id to "abc".
        return Bundle().apply { putString(key, value) }
    }
}
