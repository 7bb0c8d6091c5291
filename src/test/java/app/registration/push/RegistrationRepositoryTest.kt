/*
 * Builds a registration request through RegistrationRepository, using a real ReferrerSource and
 * DeviceInfo over Robolectric's application. It checks which fields come from saved preferences,
 * which from the advertising ID, and what fills in when nothing is saved.
 */
package app.registration.push

import app.push.model.InstallInfo
import app.referrer.info.DeviceInfo
import app.referrer.info.ReferrerSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class RegistrationRepositoryTest {
    private val app get() = RuntimeEnvironment.getApplication()

    // blockingGet waits for the Single, so each test inspects the finished UserInfo.
    private fun request() = RegistrationRepository(ReferrerSource(app), DeviceInfo(app)).createRequest(7L, "token").blockingGet()

    @Test
    fun requestHoldsTheSavedValuesAndTheAdvertisingId() {
        val referrer = "utm_source=google&utm_medium=cpc&utm_campaign=spring%20sale"
        // commit writes synchronously, so the repository reads these values.
        app.getSharedPreferences("PREF", 0).edit().putString("AGE", "30").putString("GENDER", "F").putString("REFERRER", referrer).commit()
        val info = request()
        // UtmParser decodes %20, giving "spring sale".
        assertEquals(InstallInfo("google", "cpc", "spring sale"), info.installInfo)
        // The stub hands out one ID per process, so a second lookup returns the same value.
        assertEquals(DeviceInfo(app).getAdvertisingId().blockingGet(), info.deviceId)
        assertEquals(listOf(7L, "token", "best.am.am", "30", "F"), listOf(info.appId, info.pushToken, info.packageName, info.age, info.gender))
    }

    @Test
    fun requestFallsBackWhenNothingIsSaved() {
        // Robolectric gives each test fresh preferences, so the other test's saved values are
        // absent here.
        val info = request()
        // With nothing saved, age falls back to "0", gender to "N", and every UTM field to null.
        assertEquals(listOf("0", "N", InstallInfo(null, null, null)), listOf(info.age, info.gender, info.installInfo))
    }
}
