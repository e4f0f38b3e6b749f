/*
 * Gson model of a configured app, where packageName comes from the JSON key app_list and
 * isFavourited from is_collect.
 */
package com.zenvarel.mboxlauncher.net.response

import com.google.gson.annotations.SerializedName

data class ConfigAppResponse(
    @SerializedName("app_list")
    val packageName: String,
    @SerializedName("link")
    var url: String,
    @SerializedName("is_collect")
    var isFavourited: Int
)
