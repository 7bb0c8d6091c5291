// Stand-in for AppMetrica (its servers aren't reached here): checks no key, only logs each call.
package com.yandex.metrica

import android.app.Application
import android.content.Context
import android.util.Log

/**
 * Unlike the real AppMetrica builder, this one has no settings such as withLogs and carries only
 * the key.
 */
class YandexMetricaConfig(val apiKey: String) {
    class Builder(private val apiKey: String) {
        fun build() = YandexMetricaConfig(apiKey)
    }

    companion object {
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}

object YandexMetrica {
    fun activate(context: Context, config: YandexMetricaConfig) = log("activate ${config.apiKey}")

    fun enableActivityAutoTracking(application: Application) = log("enableActivityAutoTracking")

    fun reportEvent(name: String, params: Map<String, Any>) = log("reportEvent $name $params")

    fun sendEventsBuffer() = log("sendEventsBuffer")

    private fun log(message: String) = Log.i("YandexMetrica", message)
}
