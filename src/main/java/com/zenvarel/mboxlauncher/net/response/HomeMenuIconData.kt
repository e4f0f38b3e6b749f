/*
 * Gson model of the home menu icon images, one field per menu entry, each read from a snake_case
 * key ending in _image. appImg comes from my_image, and token is read under its own name.
 */
package com.zenvarel.mboxlauncher.net.response

import com.google.gson.annotations.SerializedName

data class HomeMenuIconData(
    @SerializedName("local_image")
    val localImg: String,
    @SerializedName("music_image")
    val musicImg: String,
    @SerializedName("my_image")
    val appImg: String,
    @SerializedName("recommend_image")
    val recommendImg: String,
    @SerializedName("setting_image")
    val settingImg: String,
    @SerializedName("video_image")
    val videoImg: String,
    val token: String
)
