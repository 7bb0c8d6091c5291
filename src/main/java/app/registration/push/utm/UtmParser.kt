/*
 * Maps an install referrer query string to InstallInfo, as an RxJava mapping function.
 */
package app.registration.push.utm

import app.push.model.InstallInfo
import io.reactivex.functions.Function
import java.net.URLDecoder

class UtmParser : Function<String, InstallInfo> {
    override fun apply(referrer: String): InstallInfo {
        // For "utm_source=google&utm_campaign=spring%20sale" this gives source google, campaign
        // "spring sale" and medium null. A key with no '=' maps to an empty value, and a repeated
        // key keeps its last value.
        val params = referrer.split('&').map { it.split('=', limit = 2) }
            .associate { it[0] to URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }
        return InstallInfo(params["utm_source"], params["utm_medium"], params["utm_campaign"])
    }
}
