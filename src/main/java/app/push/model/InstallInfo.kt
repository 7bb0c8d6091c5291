/*
 * Holds the three UTM campaign values taken from an install referrer; each is null when the
 * referrer lacks it.
 */
package app.push.model

data class InstallInfo(val utmSource: String?, val utmMedium: String?, val utmCampaign: String?)
