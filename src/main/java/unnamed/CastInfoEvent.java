package unnamed;

import com.google.android.gms.cast.MediaInfo;

import org.json.JSONObject;

/** The media and product info playing on the cast device, posted sticky for a page that opens later. */
public class CastInfoEvent {
    public MediaInfo mediaInfo;
    public int productId;
    public JSONObject productInfo;
}
