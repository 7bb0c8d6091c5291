/*
 * Flushes AppMetrica's buffered events on demand.
 */
package app.registration.analytics

import com.yandex.metrica.YandexMetrica

object AnalyticsModule {
    fun reportAnalytics(tracker: AnalyticsTracker) = YandexMetrica.sendEventsBuffer()
}
