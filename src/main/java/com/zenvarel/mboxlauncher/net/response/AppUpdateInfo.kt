/*
 * Gson model of an app update record, with the JSON key app_md5_value read into md5.
 */
package com.zenvarel.mboxlauncher.net.response

import com.google.gson.annotations.SerializedName

data class AppUpdateInfo(
    var version: String?,
    var channel: String?,
    var update: Int? = 0,
    var app_url: String?,
    @SerializedName("app_md5_value") var md5: String?,
    var document: String?
)
