/*
 * Builds the user registration payload for push setup as an RxJava Single. It zips two sources:
 * the advertising ID from DeviceInfo, and the install referrer that UtmParser turns into
 * InstallInfo. Once both succeed, the results are combined with device, locale, network-country,
 * package, stored profile and version fields into a UserInfo. The zip is assembled directly from
 * RxJava internal operators.
 */
package app.registration.push

import android.content.Context
import android.telephony.TelephonyManager
import app.push.model.InstallInfo
import app.push.model.UserInfo
import app.referrer.info.DeviceInfo
import app.referrer.info.ReferrerSource
import app.registration.push.utm.UtmParser
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.single.SingleError
import io.reactivex.internal.operators.single.SingleZipArray
import io.reactivex.plugins.RxJavaPlugins
import java.util.NoSuchElementException

open class RegistrationRepository (
    var referrerSource: ReferrerSource,
    var deviceInfo: DeviceInfo
)
{
    /**
     * Nothing runs until the returned Single is subscribed, and if either source fails, the result
     * fails with that error.
     */
    open fun createRequest(appId: Long, pushToken: String): Single<UserInfo> {
        val advertisingIdSource: Single<String> = deviceInfo.getAdvertisingId()
        val installInfoSource: Single<InstallInfo> = referrerSource.createReferrer()
            .map(UtmParser())
        // The first argument is the advertising ID. Age and gender come from the PREF preferences
        // and default to "0" and "N" when they were never stored.
        val zipper = BiFunction<String, InstallInfo, UserInfo> { deviceId, referrer ->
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
                referrerSource.context.packageName,
                referrerSource.context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("AGE", "0"),
                referrerSource.context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("GENDER", "N"),
                deviceId,
                referrerSource.getVersion(),
                referrer
            )
        }
        ObjectHelper.requireNonNull(advertisingIdSource, "source1 is null")
        ObjectHelper.requireNonNull(installInfoSource, "source2 is null")
        val function = Functions.toFunction(zipper)
        // SingleZipArray hands the results to the function in array order, so the advertising ID
        // must come first to match the BiFunction's first parameter.
        val sources = arrayOf<SingleSource<*>>(advertisingIdSource, installInfoSource)
        ObjectHelper.requireNonNull(function, "zipper is null")
        ObjectHelper.requireNonNull(sources, "sources is null")
        // zip both sources into one request; with no sources the result is an error
        val single: Single<UserInfo>
        if (sources.isEmpty()) {
            val error = NoSuchElementException()
            ObjectHelper.requireNonNull(error, "error is null")
            val errorSupplier = Functions.justCallable(error)
            ObjectHelper.requireNonNull(errorSupplier, "errorSupplier is null")
            single = RxJavaPlugins.onAssembly(SingleError<UserInfo>(errorSupplier))
        } else {
            // onAssembly lets any installed RxJavaPlugins assembly hook wrap the operator.
            single = RxJavaPlugins.onAssembly(SingleZipArray(sources, function))
        }
        return single
    }
}
