/*
 * Gson model holding a theme's background image, read from background_image.
 */
package com.zenvarel.mboxlauncher.net.response

import com.google.gson.annotations.SerializedName

data class ThemeResponse(@SerializedName("background_image") var imageUrl: String)
