// Stand-in for Google Play services' advertising ID: one random UUID per process.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

object AdvertisingIdClient {
    private val id = UUID.randomUUID().toString()

    class Info(val id: String)

    /**
     * Ignores context and never throws, unlike Play services, which rejects main-thread calls.
     */
    fun getAdvertisingIdInfo(context: Context) = Info(id)
}
