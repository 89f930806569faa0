/*
 * Opens the main activity on its short-video screen for a category id taken from the launching
 * intent. onCreate reads the id, quits on a missing or negative value, and starts a CategoryLoader
 * wired to messageHandler and to a cache entry stored under the "launch" key. handleMessage reacts
 * to codes 10037 and 10038, and both lead to openCategoryInMain. That method hands the id to the
 * main activity and finishes this screen with a fade transition.
 */
package com.dratatix.tv.lib.v2.presentation.micro_drama.deeplink

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Message
import com.gallelio.pad.R
import unnamed.ActivityRegistry
import unnamed.AppBaseActivity
import unnamed.BaseApplication
import unnamed.CategoryLoader
import unnamed.DeviceUtils
import unnamed.MessageHandler
import unnamed.ResourceUtils
import unnamed.StringKeyedCache

class MicroDramaCategoryDeeplinkActivity : AppBaseActivity() {

    @JvmField
    val messageHandler = MessageHandler.WeakMessageHandler(this)
    @JvmField
    var categoryId = -1

    companion object {
        private const val KEY = "launch"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is requested before super.onCreate, and only below API 26: tablets get
        // sensor landscape, other devices sensor portrait.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (DeviceUtils.isTablet()) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_id)
        // A missing extra yields the default -1, which the check below rejects like any negative
        // id; the return keeps the loader from running.
        categoryId = intent.getIntExtra("tag_category_id", -1)
        if (categoryId < 0) {
            finish()
            return
        }

        val cache = StringKeyedCache.store(KEY)
        val loader = CategoryLoader()
        loader.handler = messageHandler
        loader.key = cache
        loader.load(categoryId)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            10037 -> {
                // This code carries the id as a boxed Int in obj and replaces the id from the
                // intent, while 10038 reuses the stored one.
                categoryId = msg.obj as Int
                openCategoryInMain(categoryId)
            }

            10038 -> {
                openCategoryInMain(categoryId)
                finish()
            }
        }
    }

    fun openCategoryInMain(categoryId: Int) {
        // The main activity takes the category as a String extra, so 42 becomes "42".
        val tagCategoryId = categoryId.toString()
        val intent = Intent(BaseApplication.instance, ActivityRegistry.mainActivityClz)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("INTENT_GO_SHORT_FRAGMENT", true)
        intent.putExtra("INTENT_GO_SHORT_FRAGMENT_OF_SCREEN", 0)
        intent.putExtra("INTENT_MD_SCREEN_TIP_CONTENT_NOT_AVAILABLE", false)
        intent.putExtra("INTENT_MD_BROWSE_CATEGORY_ID", tagCategoryId)
        ResourceUtils.go(intent)
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}
