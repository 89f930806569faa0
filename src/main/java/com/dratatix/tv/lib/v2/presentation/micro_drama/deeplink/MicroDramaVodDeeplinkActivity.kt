/*
 * Loads a product from the id in the launching intent and acts on the loader's reply. It either
 * starts playback, shows a dialog, or returns to the main activity's short-video screen with a
 * content-unavailable tip. onCreate shows the layout with its loading view and hands
 * messageHandler to a ProductLoader. handleMessage then branches on codes 10013, 10014 and 10015.
 * The 10013 and 10015 branches leave through finish, which adds a fade transition, while 10014
 * keeps the activity open behind a dialog.
 */
package com.dratatix.tv.lib.v2.presentation.micro_drama.deeplink

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.View
import com.dratatix.tv.lib.domain.ProductIdListInfo
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity
import com.dratatix.tv.lib.view.dialog.ViuDialog
import com.gallelio.pad.R
import unnamed.ActivityRegistry
import unnamed.AppBaseActivity
import unnamed.BaseApplication
import unnamed.DeviceUtils
import unnamed.DialogCancelListener
import unnamed.FullscreenHelper
import unnamed.MessageHandler
import unnamed.ProductClickListener
import unnamed.ProductLoader
import unnamed.ResourceUtils

class MicroDramaVodDeeplinkActivity : AppBaseActivity() {

    @JvmField
    val messageHandler = MessageHandler.WeakMessageHandler(this)
    /**
     * Assigned in onCreate right after setContentView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (DeviceUtils.isTablet()) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_id)
        loadingView = findViewById(R.id.pb_loading)

        // A missing extra falls back to -1, and that value is what the loader then receives.
        val productId = intent.getIntExtra("product_id", -1)
        ProductLoader(messageHandler).load(productId)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            // 查询产品成功
            10013 -> {
                val intent = Intent(BaseApplication.instance, ActivityRegistry.mainActivityClz)
                // SINGLE_TOP with CLEAR_TOP reuses an existing main activity and clears the
                // activities above it. The main screen is started here, before the player intent
                // below.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("INTENT_GO_SHORT_FRAGMENT", true)
                intent.putExtra("INTENT_GO_SHORT_FRAGMENT_OF_SCREEN", 0)
                intent.putExtra("INTENT_MD_SCREEN_TIP_CONTENT_NOT_AVAILABLE", false)
                // The cast selects the String overload of putExtra, because a bare null would be
                // ambiguous; no category is passed on this path.
                intent.putExtra("INTENT_MD_BROWSE_CATEGORY_ID", null as String?)
                ResourceUtils.go(intent)

                val videoData = msg.obj as ProductIdListInfo.ProductIdList.ProductInfo

                // 去微短页播放
                val playerIntent = Intent(
                    BaseApplication.instance,
                    CommonNavGraphActivity::class.java
                )

                playerIntent.putExtra("destination_extra", "micro_drama_vod_graph")
                // Product and series ids are sent as strings, while number keeps its own type.
                playerIntent.putExtra("micro_drama_vod_product_id", videoData.product_id.toString())
                playerIntent.putExtra("micro_drama_vod_series_id", videoData.series_id.toString())
                playerIntent.putExtra("micro_drama_vod_number", videoData.number)
                playerIntent.putExtra("micro_drama_vod_from_link", true)

                FullscreenHelper.applyMode(9)
                ResourceUtils.go(playerIntent)
                finish()
            }

            10014 -> {
                val videoInfo = msg.obj as ProductIdListInfo.ProductIdList.ProductInfo
                // The spinner is hidden so only the dialog shows. This branch does not finish, so
                // the confirm and cancel listeners, which both receive this activity, decide what
                // happens next.
                loadingView.visibility = View.GONE
                ViuDialog.Builder(this)
                    .setTitle(ResourceUtils.getString(R.string.live_program_error_dialog_title))
                    .setContent(ResourceUtils.getString(R.string.video_page_video_not_exist_in_current_language_switch))
                    .setConfirmButtonText(ResourceUtils.getString(R.string.video_page_video_not_exist_in_current_language_switch_yes))
                    .setConfirmListener(ProductClickListener(videoInfo, this))
                    .setCancelButtonText(ResourceUtils.getString(R.string.video_page_video_not_exist_in_current_language_switch_cancel))
                    .setCancelListener(DialogCancelListener(this, 1))
                    .build()
                    .showDialog()
            }

            // 回到微短页，并提示内容不可用
            10015 -> {
                val intent = Intent(BaseApplication.instance, ActivityRegistry.mainActivityClz)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra(
                    "INTENT_GO_SHORT_FRAGMENT",
                    true
                )
                intent.putExtra("INTENT_GO_SHORT_FRAGMENT_OF_SCREEN", 0)
                // Unlike the 10013 branch, the tip flag is true here and no player is started.
                intent.putExtra("INTENT_MD_SCREEN_TIP_CONTENT_NOT_AVAILABLE", true)
                intent.putExtra("INTENT_MD_BROWSE_CATEGORY_ID", null as String?)
                ResourceUtils.go(intent)
                finish()
            }
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    companion object {
        const val NONE = 0
    }
}
