/*
 * A task named "ula" that opens the UL navigation graph when its url carries an ula query
 * parameter. prepare sets state 1 and proceeds at once. execute skips when the user level is
 * nonzero or the parameter is absent. Otherwise it starts CommonNavGraphActivity with the
 * destination, the ula value and an event label.
 */
package unnamed;

import android.content.Intent;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;

import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;

public final class UlDeepLinkRoute extends BaseTask {
    public String url;

    public UlDeepLinkRoute(int priority) {
        super(priority);
    }

    @Override
    public final void init() {
        super.init();
        this.name = "ula";
    }

    @Override
    public final void prepare() {
        this.state = 1;
        super.proceed();
    }

    @Override
    public final void execute() {
        Intent intent;
        super.execute();
        // A signed-in user (nonzero level) goes straight to fallback, without parsing the URL.
        if (UserUtils.getUserLevel() != 0) {
            super.skip();
            return;
        }
        // An insertion-ordered map of decoded query parameters; when a key repeats, its last value
        // wins.
        LinkedHashMap queryParams = new LinkedHashMap();
        // Any parse or decode failure is printed and swallowed, leaving the pairs read so far; a
        // null url makes the URI constructor throw, and that is caught here too.
        try {
            String query = new URI(this.url).getQuery();
            if (query != null && !query.isEmpty()) {
                for (String pair : query.split("&")) {
                    int separator = pair.indexOf("=");
                    // Pairs with no = or with an empty name are dropped, so a=1&=2&b keeps only
                    // a=1. The value runs to the end of the pair, so x=1=2 maps x to 1=2.
                    if (separator > 0) {
                        queryParams.put(URLDecoder.decode(pair.substring(0, separator), "UTF-8"), URLDecoder.decode(pair.substring(separator + 1), "UTF-8"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (queryParams.containsKey("ula")) {
            String ula = (String) queryParams.get("ula");
            intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
            intent.putExtra("destination_extra", "ul_nav_graph");
            intent.putExtra("ula", ula);
            // The entry parameter, when present, becomes the event label; otherwise
            // UL_OVERLAY_SHOWUP is used.
            if (queryParams.containsKey("entry")) {
                intent.putExtra("eventLabel", (String) queryParams.get("entry"));
            } else {
                intent.putExtra("eventLabel", "UL_OVERLAY_SHOWUP");
            }

            // The method returns here without calling skip, so the fallback does not run once the
            // activity is started.
            ResourceUtils.startActivity(intent);
            return;
        }
        super.skip();
    }
}
