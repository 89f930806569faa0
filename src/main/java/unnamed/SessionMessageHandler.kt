/*
 * Holds an instance id and starts channel-list, EPG and page loaders whose replies come back as
 * Messages through a weak handler. handleMessage drops any message that isSameInstance does not
 * match to myId, or that arrives while no view is attached, and then dispatches on what.
 * restoreSessionId has to run first, because it creates the id that loaders and the filter rely
 * on. startQuery and requestPage record state that the reply branches read later.
 */
package unnamed

import android.os.Message
import android.text.TextUtils

import com.dratatix.tv.lib.domain.DemandPageInfo
import com.dratatix.tv.lib.domain.live.FastEpgInfo
import com.dratatix.tv.lib.view.dialog.ViuDialog
import com.gallelio.pad.R

import java.lang.ref.WeakReference

/**
 * Loads live program pages and forwards the results to the attached view.
 */
@Suppress("UNCHECKED_CAST")
class SessionMessageHandler : BasePresenter(0), MessageHandler {

    /**
     * Loaders receive this weak wrapper rather than the presenter itself.
     */
    @JvmField
    val listener = MessageHandler.WeakMessageHandler(this)

    @JvmField
    var myId: String? = null

    /**
     * Set by startQuery and cleared by restoreSessionId. Code 10045 reads it to choose what to
     * refresh.
     */
    @JvmField
    var pending = false

    /**
     * Saved by requestPage and passed to the view along with a 205 page result.
     */
    @JvmField
    var pendingChannelType: Int? = null

    @JvmField
    var pendingEpisodes: FastEpgInfo.EpgData.Episodes? = null

    fun restoreSessionId() {
        // A fresh id also makes replies to earlier requests fail the filter in handleMessage.
        myId = ViewUtils.generateInstanceId()
        pending = false

        if (!TextUtils.isEmpty(myId)) {
            ChannelListLoader(listener).loadChannelList(myId!!)
        }
    }

    fun startQuery(channelId: String, captionId: String) {
        pending = true

        // With no id, no load starts, but pending still stays true.
        if (!TextUtils.isEmpty(myId)) {
            FastChannelEpgLoader(listener).load(myId!!, channelId, captionId)
        }
    }

    override fun handleMessage(message: Message?) {
        if (message == null || !ViewUtils.isSameInstance(message, myId) || !isViewAttached()) {
            return
        }

        when (message.what) {
            205 -> {
                val page = (viewRef as WeakReference<FastChannelLiveView>).get()!!
                val data = message.obj as DemandPageInfo
                page.onLiveDetailsRequested(data, pendingChannelType, pendingEpisodes)
            }

            206 -> {
                (viewRef as WeakReference<FastChannelLiveView>)
                    .get()!!
                    .showProgramErrorDialog()
            }

            // Reloads the EPG for the current id with empty channel and caption ids.
            10043 -> {
                FastChannelEpgLoader(listener).load(myId!!, "", "")
            }

            10044,
            10046 -> {
                // With no network the view shows its empty state; with a connection an error
                // dialog is shown.
                if (!NetworkUtils3.isAnyConnected()) {
                    (viewRef as WeakReference<FastChannelLiveView>)
                        .get()!!
                        .onDataEmpty()
                } else {
                    showErrorDialog()
                }
            }

            10045 -> {
                // A pending query only refreshes data. Otherwise checkNotificationChannel decides
                // between refreshing both channel and data or showing the dialog.
                if (pending) {
                    (viewRef as WeakReference<FastChannelLiveView>)
                        .get()!!
                        .refreshData()
                } else if ((viewRef as WeakReference<FastChannelLiveView>).get()!!.checkNotificationChannel()) {
                    (viewRef as WeakReference<FastChannelLiveView>).get()!!.refreshChannel()
                    (viewRef as WeakReference<FastChannelLiveView>).get()!!.refreshData()
                } else {
                    showErrorDialog()
                }
            }
        }
    }

    fun requestPage(
        productId: String?,
        languageId: String?,
        channelType: Int?,
        episodes: FastEpgInfo.EpgData.Episodes?
    ) {
        // An empty product id is reported as unavailable before any parsing.
        if (TextUtils.isEmpty(productId)) {
            (viewRef as WeakReference<FastChannelLiveView>)
                .get()!!
                .showProgramErrorDialog()
            return
        }

        pendingChannelType = channelType
        pendingEpisodes = episodes
        // productId must hold a decimal int, otherwise parseInt throws NumberFormatException.
        val mediaId = Integer.parseInt(productId)
        val url = vodDetailUrl(mediaId, null, languageId)
        val handler = DemandPageLoader(listener)
        val currentId = myId

        // An empty URL goes through the loader's fail path. Otherwise the loader gets the current
        // id before load, so its reply passes the filter.
        if (StringUtils2.isEmpty(url)) {
            handler.fail()
        } else {
            handler.sessionId = currentId
            handler.load(url)
        }
    }

    /**
     * Built on the second-to-last activity; ErrorDialogConfirmListener handles the confirm button.
     */
    fun showErrorDialog() {
        ViuDialog.Builder(AppBaseActivity.getSecondLastActivity())
            .setTitle(ResourceUtils.getString(R.string.live_program_error_dialog_title))
            .setContent(ResourceUtils.getString(R.string.live_program_error_dialog_description))
            .setConfirmButtonText(ResourceUtils.getString(R.string.ok))
            .setConfirmListener(ErrorDialogConfirmListener(this))
            .build()
            .showDialog()
    }
}
