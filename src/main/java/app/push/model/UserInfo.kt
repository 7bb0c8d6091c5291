/*
 * Carries one device's registration data: push token, platform and locale details, saved age and
 * gender, the advertising ID and the install campaign values.
 */
package app.push.model

data class UserInfo(
    val appId: Long,
    val pushToken: String,
    val timeZoneId: String,
    val platform: String,
    val manufacturer: String,
    val language: String,
    val countryIso: String,
    val model: String,
    val sdkVersion: Int,
    val packageName: String,
    val age: String?,
    val gender: String?,
    val deviceId: String,
    val version: String?,
    val installInfo: InstallInfo
)
