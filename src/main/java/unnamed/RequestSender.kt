package unnamed

import android.util.Log
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Sends Tag Manager HTTP tags in the background; the answer is only logged.
 */
object RequestSender {
    private const val TAG = "RequestSender"
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build()
    }

    @JvmStatic
    fun send(okHttpClient: OkHttpClient, request: Request) {
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "request failed: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { Log.d(TAG, "response " + it.code) }
            }
        })
    }

    /**
     * POSTs body as JSON to url with the given headers (null values are left out).
     */
    @JvmStatic
    fun post(url: String, body: String, headers: Map<String, String?>) {
        val builder = Request.Builder().url(url)
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
        headers.forEach { (key, value) -> value?.let { builder.header(key, it) } }
        send(client, builder.build())
    }
}
