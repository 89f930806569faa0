/*
 * Adapts the androidx media route controller dialog for Chromecast. onCreate sizes the window
 * through ChromeCastMediaDialogHelper and puts a casting icon in the title bar. It also recolors
 * the first dialog button and turns off volume control. The media control area is a
 * ChromeCastCustomMediaControllerView, which is given this dialog. updateCustomControlUI
 * re-applies the sizing and refreshes that view, so the fragment can call it after the dialog
 * exists.
 */
package com.dratatix.tv.lib.function.bigscreen.mediarouter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.mediarouter.app.MediaRouteControllerDialog
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils
import com.gallelio.pad.R
import java.util.Objects
import unnamed.LogUtils
import unnamed.ResourceUtils

class ChromeCastMediaRouteControllerDialog(context: Context, theme: Int) : MediaRouteControllerDialog(context, theme) {

    private fun fixWindowSize() {
        window?.let {
            val width = ChromeCastMediaDialogHelper.getDialogWidth(it.context)
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The width comes from the helper for this context, and the height follows the
            // content.
            it.setLayout(width, height)
        }
    }

    private fun updateDefaultControlUI() {
        val iconParent = findViewById<LinearLayout>(R.id.mr_title_bar)
        iconParent?.apply {
            val iconView = ImageView(context)
            iconView.setImageResource(R.drawable.icon_casting_device_chromecast)
            val width = LogUtils.dpToPx(context, 24f)
            val height = LogUtils.dpToPx(context, 24f)
            val margin = LogUtils.dpToPx(context, 8f)
            val layoutParams = LinearLayout.LayoutParams(width, width).apply {
                setMargins(0, height, margin, 0)
            }
            iconView.layoutParams = layoutParams
            // Index 0 places the icon before the views already inside mr_title_bar.
            addView(iconView, 0)
        }
        findViewById<Button>(android.R.id.button1)?.apply {
            setTextColor(ResourceUtils.getColor(context, R.color.casting_text_color_black))
            // This replaces the button's default handler, so a tap asks ChromeCastUtils to
            // disconnect and then closes the dialog.
            setOnClickListener {
                ChromeCastUtils.requestDisconnectChromeCast()
                dismiss()
            }
        }
        setVolumeControlEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sizing and view lookups come after super.onCreate, so they act on the dialog's window
        // and layout once it has set them up; any view that is not found is skipped by the safe
        // calls.
        super.onCreate(savedInstanceState)
        fixWindowSize()
        updateDefaultControlUI()
    }

    override fun onCreateMediaControlView(savedInstanceState: Bundle?): View {
        return ChromeCastCustomMediaControllerView(Objects.requireNonNull(context),this)
    }

    /**
     * If the control view is not the custom type, only the window size is re-applied.
     */
    fun updateCustomControlUI() {
        fixWindowSize()
        (mediaControlView as? ChromeCastCustomMediaControllerView)?.updateUI()
    }


}
