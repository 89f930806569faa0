/*
 * Builds one HTTP request from a tag call's parameters, sorting keys by name. request_header_*
 * keys become headers, request_body* keys become raw body parts, request_url and request_method
 * are reserved, and the remaining keys are plain values. GET sends the plain values as query
 * parameters through a new OkHttp client. POST hands RequestSender either the joined body parts
 * or, if there are none, the plain values as JSON. Other methods send nothing.
 */
package com.gallelio.tracking.gtm

import android.net.Uri
import com.google.android.gms.tagmanager.CustomTagProvider
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.HttpRequestParams
import unnamed.RequestSender

class GTMHttpRequest : CustomTagProvider {

    private fun getAdditionalRequestBodyMap(parameters: Map<String, Any?>): MutableMap<String, String?> {
        // The prefix match ignores case, and any non-String value becomes null.
        val bodyMap = parameters.filter {
            it.key.startsWith("request_body", true)
        }.mapValues {
            it.value as? String
        }.toMutableMap()
        return bodyMap
    }

    private fun getRequestHeaders(parameters: Map<String, Any?>): MutableMap<String, String?> {
        val headers = parameters.filter {
            it.key.startsWith("request_header", true)
        }.mapValues {
            it.value as? String
        }.mapKeys {
            // The prefix is stripped only in this exact lowercase form, so request_header_Accept
            // becomes Accept while REQUEST_HEADER_Accept keeps its full key.
            it.key.removePrefix("request_header_")
        }.toMutableMap()
        return headers
    }

    override fun execute(parameters: MutableMap<String, Any?>) {
        val gson = Gson()

        // Remaining keys become query parameters for GET or the JSON body for POST; a value that
        // is not a String goes as its text, e.g. 3L as "3" and true as "true".
        val valueMap = parameters.filterKeys { key ->
            key != "request_url" && key != "request_method"
                    && !key.startsWith("request_header", true)
                    && !key.startsWith("request_body", true)
        }.mapValues { (_, value) ->
            value?.toString()
        }.toMutableMap()
        val headers = getRequestHeaders(parameters)

        val bodyMap = getAdditionalRequestBodyMap(parameters)

        // The full map, reserved keys included, is written to JSON and read back, so Gson fills
        // HttpRequestParams from the same parameters.
        val bean = gson.fromJson(gson.toJson(parameters), HttpRequestParams::class.java)
        when (bean.requestMethod) {
            HttpRequestParams.Method.GET -> {
                val uri = Uri.parse(bean.requestUrl)
                val urlBuilder = Uri.Builder()
                urlBuilder.apply {
                    // Only the scheme, authority (host and port) and path of request_url are kept,
                    // so its query string is dropped.
                    scheme(uri.scheme)
                    encodedAuthority(uri.encodedAuthority)
                    path(uri.path)
                }
                // Null values are dropped, so a key whose value was null never appears in the
                // query string.
                valueMap.filter {
                    it.value != null
                }.forEach { (key, value) ->
                    value?.let {
                        urlBuilder.appendQueryParameter(key, value)
                    }
                }
                urlBuilder.build()
                val getRequest = Request.Builder().url(urlBuilder.toString()).get()
                // Headers whose value was not a String are null here and are left off.
                headers.forEach { (key, value) ->
                    value?.let { getRequest.header(key, value) }
                }
                val okHttpClient =
                    OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build()
                RequestSender.send(okHttpClient, getRequest.build())
            }

            HttpRequestParams.Method.POST -> {
                // Raw body parts take precedence: with request_body_a="x" and request_body_b="y",
                // the body is "x\ny" in map iteration order, and the plain values are not sent.
                if (bodyMap.isNotEmpty()) {
                    val body = bodyMap.values.joinToString("\n")
                    RequestSender.post(bean.requestUrl, body, headers)
                } else {
                    val body = gson.toJson(valueMap).toString()
                    RequestSender.post(bean.requestUrl, body, headers)
                }
            }

            else -> {}
        }

    }

}
