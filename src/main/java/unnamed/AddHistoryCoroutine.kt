/*
 * Sends a history request for the given product ids to the current server and turns the reply into
 * a ResultState. The URL gets the common query parameters, productIds and, in the vuclip flavor,
 * two content-preference values. The body is read as text and the response goes to the tracker
 * looked up by lang. The result is then chosen in order by status code, session check, response
 * filter and JSON parse: SessionExpired, Error, Rejected or Success.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dratatix.tv.lib.domain.micro_drama.UserBookMarkSimpleInfo
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.greenrobot.eventbus.EventBus

@OptIn(ExperimentalStdlibApi::class)
suspend fun addHistory(repository: NetworkApiRepository, lang: String, productIds: String): ResultState<UserBookMarkSimpleInfo> {
   val baseUrl: String = AppUrlHelper.getCurrentServer().getBaseUrl()
   val urlBuilder = URLBuilder()
   urlBuilder.takeFrom("$baseUrl/api/user/history")
   CommonQueryParams.appendTo(urlBuilder.parameters)
   urlBuilder.parameters.set("productIds", productIds)
   if (AppFlavor.vuclip) {
      // When nothing is stored, the preference name is sent empty and the id as "0".
      urlBuilder.parameters.set("contentPreference", PreferenceStore.getString("content_preference_name", ""))
      urlBuilder.parameters.set("cPreferenceId", PreferenceStore.getString("content_preference_id", "0"))
   }
   val url = urlBuilder.build()
   val client: HttpClient = repository.client
   val requestBuilder = HttpRequestBuilder()
   requestBuilder.url.takeFrom(url)
   requestBuilder.method = HttpMethod.c
   val response = HttpStatement(requestBuilder, client).execute()

   val bodyType = typeOf<String>()
   // The body is read here, before any check, so the error branch and the reject filter can
   // inspect it.
   val body = response.call.bodyNullable(TypeInfo(String::class, bodyType.javaType, bodyType)) as String
   val code: Int = response.status.value
   val requestUrl: String = response.call.request.url.h
   val tracker: ApiTracker? = ApiTrackers.forKey(lang)
   if (tracker != null) {
      tracker.onResponse(response)
   }

   // Any status outside 200..299 is a failure, so both 199 and 300 enter this branch.
   if (200 > code || code >= 300) {
      val message = "Http request error,url:$requestUrl, responseCode:$code"
      FirebaseCrashlytics.getInstance().log(message)
      var errorResponse: ErrorResponse? = null
      // If the body does not parse as ErrorResponse, errorResponse stays null and the Error result
      // carries null.
      try {
         errorResponse = Gson().fromJson(body, ErrorResponse::class.java)
      } catch (e: Exception) {
         // an unparseable error body is ignored
      }
      if (tracker != null) {
         tracker.onError("2", "HTTP Error")
      }
      // The session check runs before the generic error, so a response it judges invalid logs the
      // user out, posts SessionExpiredEvent and returns SessionExpired instead of Error.
      if (!SessionValidator.isValid(code, body)) {
         UserSession.setLoggedIn(false)
         EventBus.getDefault().post(SessionExpiredEvent())
         return ResultState.SessionExpired
      }
      return ResultState.Error(code, errorResponse, Exception("Something went wrong!"))
   }

   // An empty body skips the filter and goes straight to parsing.
   if (body.length > 0 && ResponseFilter.shouldReject(body, requestUrl)) {
      return ResultState.Rejected
   }

   try {
      val gson = Gson()
      val jsonType = typeOf<String>()
      val json = response.call.bodyNullable(TypeInfo(String::class, jsonType.javaType, jsonType)) as String
      return ResultState.Success(gson.fromJson(json, UserBookMarkSimpleInfo::class.java))
   } catch (e: Exception) {
      if (tracker != null) {
         tracker.onError("4", "JSON parsing Error")
      }
      return ResultState.Error(exception = e)
   }
}
