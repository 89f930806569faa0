/*
 * Publishes each user state code in three ways: it emits the code on a shared flow, sends it in a
 * broadcast limited to this app, and for code 6 also syncs history.
 */
package unnamed

import android.content.Intent
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** Publishes user state changes as a flow and as a broadcast. */
class UserManagerState {

    companion object {
        /**
         * replay = 1 lets new collectors receive the latest state at once.
         */
        private val _sharedUserState =
            MutableSharedFlow<Int>(replay = 1)
        val sharedUserState = _sharedUserState.asSharedFlow();
        /**
         * Broadcast user state.
         *
         * @param userState state
         */
        fun sendUserStateBroadcast(userState: Int) {
            // emit is a suspend call, so it runs in its own main-thread coroutine, and the
            // broadcast below does not wait for it.
            CoroutineScope(Dispatchers.Main).launch {
                _sharedUserState.emit(userState)
            }

            // State 6 also syncs history to the server.
            if (userState == 6) {
                val coroutineExceptionHandler = ObjectUtils.newDefaultInstance()
                CoroutineScope(coroutineExceptionHandler + Dispatchers.Main).launch {
                    // The holder is taken from a Hilt entry point on the application.
                    val holder = EntryPoints.get(
                        BaseApplication.instance,
                        HolderSource::class.java
                    ).holder
                    OfflineContentCallback(holder).syncHistoryToServer()
                }
            }
            val loginBroadcast = Intent().apply {
                action = "ott.provider.user.state"
                putExtra("UserState", userState)
                // The package is set so only this app receives the broadcast.
                setPackage(BaseApplication.instance.packageName)
            }
            BaseApplication.instance.sendBroadcast(loginBroadcast)
        }
    }
}
