package unnamed

import com.dratatix.tv.lib.domain.HomePageInfo
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the home page (fetchHomeIndex); handed to WelcomeViewModel. */
class HomeIndexUseCase {

    /** The home page (r=/home/index): Success with its HomePageInfo when the server answers status 0. */
    suspend fun fetchHomeIndex(tag: String): ResultState<Any?> = withContext(Dispatchers.IO) {
        val response = HttpClientUtils.getWithToken(
            UrlBuilder.build("/api/mobile?r=/home/index&content_type=1"), null, tag
        ) ?: return@withContext ResultState.NetworkError()
        val body = response.bodyText
        if (!response.response.isSuccessful || body.isNullOrEmpty()) {
            return@withContext ResultState.NetworkError(response.response.code)
        }
        try {
            val home = Gson().fromJson(body, HomePageInfo::class.java)
            if (home?.status?.code == 0) ResultState.Success(home) else ResultState.NetworkError()
        } catch (e: Exception) {
            ResultState.NetworkError(throwable = e)
        }
    }
}
