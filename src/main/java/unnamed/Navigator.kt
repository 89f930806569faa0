package unnamed

import android.content.Intent
import android.os.Bundle
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity

/** Opens the short-drama player (micro_drama_vod_graph) as the short-drama links do. */
object Navigator {
    fun playShort(manifest: Bundle) {
        val intent = Intent(BaseApplication.instance, CommonNavGraphActivity::class.java)
        intent.putExtra("destination_extra", "micro_drama_vod_graph")
        intent.putExtras(manifest)
        ResourceUtils.go(intent)
    }
}
