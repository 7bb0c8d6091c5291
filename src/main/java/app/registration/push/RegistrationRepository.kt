package app.registration.push

import android.content.Context
import android.telephony.TelephonyManager
import app.push.model.InstallInfo
import app.push.model.UserInfo
import app.referrer.info.DeviceInfo
import app.referrer.info.ReferrerSource
import app.registration.push.utm.UtmParser
import e.a.i_2
import e.a.m
import e.a.r.e.c.h_2
import java.util.NoSuchElementException

/**
 * Builds the UserInfo for registration from the advertising ID, the install info and device
 * details.
 */
open class RegistrationRepository (
    var context: ReferrerSource,
    var deviceInfo: DeviceInfo
)
{
    open fun createRequest(appId: Long, pushToken: String): i_2<UserInfo> {
        val advertisingIdSource: i_2<String> = deviceInfo.getAdvertisingId()
        val installInfoSource: i_2<InstallInfo> = context.createReferrer()
            .map(UtmParser())
        // Age and gender fall back to "0" and "N" when the PREF preferences do not hold them.
        val zipper = e.a.q.b_2<String, InstallInfo, UserInfo> { deviceId, referrer ->
            UserInfo(
                appId,
                pushToken,
                deviceInfo.getTimeZoneId(),
                deviceInfo.getPlatform(),
                deviceInfo.getManufacturer(),
                deviceInfo.getLanguage(),
                (deviceInfo.context.getSystemService(
                    Context.TELEPHONY_SERVICE
                ) as TelephonyManager).getNetworkCountryIso(),
                deviceInfo.getModel(),
                deviceInfo.getSdkVersion(),
                context.context.packageName,
                context.context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("AGE", "0"),
                context.context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("GENDER", "N"),
                deviceId,
                context.getVersion(),
                referrer
            )
        }
        e.a.r.b.b_2.a(advertisingIdSource, "source1 is null")
        e.a.r.b.b_2.a(installInfoSource, "source2 is null")
        val function = e.a.r.b.a_2.a(zipper)
        // The array order sets the zipper's argument order: index 0 feeds deviceId and index 1
        // feeds referrer. Swapping the entries would swap the advertising ID and the install info.
        val sources = arrayOf<m<*>>(advertisingIdSource, installInfoSource)
        e.a.r.b.b_2.a(function, "zipper is null")
        e.a.r.b.b_2.a(sources, "sources is null")
        // zip both sources into one request; with no sources the result is an error
        val single: i_2<UserInfo>
        if (sources.isEmpty()) {
            val error = NoSuchElementException()
            e.a.r.b.b_2.a(error, "error is null")
            val errorSupplier = e.a.r.b.a_2.a(error)
            e.a.r.b.b_2.a(errorSupplier, "errorSupplier is null")
            single = d.e.a.a.d.p.d_2.a(e.a.r.e.c.b_2<UserInfo>(errorSupplier))
        } else {
            single = d.e.a.a.d.p.d_2.a(h_2(sources, function))
        }
        return single
    }
}
