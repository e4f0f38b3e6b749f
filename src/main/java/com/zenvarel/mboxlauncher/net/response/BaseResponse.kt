/*
 * Generic Gson envelope holding a status code, a message read from msg or message, and typed data.
 */
package com.zenvarel.mboxlauncher.net.response

import com.google.gson.annotations.SerializedName

class BaseResponse<T> {

    var status: Int = 0
    @SerializedName(value = "msg", alternate = ["message"])
    var msg: String = ""
    var data: T? = null
}
