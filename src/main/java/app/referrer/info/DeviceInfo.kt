/*
 * Reads device, locale and advertising-ID details from the platform. Only the advertising ID is
 * wrapped in a Single, because the Play services lookup blocks.
 */
package app.referrer.info

import android.content.Context
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import java.util.Locale
import java.util.TimeZone

class DeviceInfo(val context: Context) {
    /**
     * fromCallable defers the lookup until subscription; an exception from it reaches the
     * subscriber as an error.
     */
    fun getAdvertisingId(): Single<String> = Single.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(context).id }

    fun getTimeZoneId() = TimeZone.getDefault().id
    fun getPlatform() = "android"
    fun getManufacturer() = Build.MANUFACTURER
    fun getLanguage() = Locale.getDefault().language
    fun getModel() = Build.MODEL
    fun getSdkVersion() = Build.VERSION.SDK_INT
}
