/*
 * Maps a download response into nested data, stream, URL, size and DRM classes, using Gson
 * SerializedName where the JSON key differs from the field name. Callers get the playable URL set
 * through Stream.getVideoUrl. That method chooses the DASH set for DRM content and the plain set
 * otherwise, based on the is_drm string.
 */
package com.dratatix.tv.lib.domain.download;

import com.google.gson.annotations.SerializedName;
import com.dratatix.tv.lib.domain.BasePageInfo;
import com.dratatix.tv.lib.domain.Ott;

import java.util.List;

public class DownloadInfo extends BasePageInfo {
    public class Data {

        public class Stream {
            public class Url {
                public String s240p;
                public String s480p;
                public String s720p;
                public String s1080p;
            }
            public class UrlSize {
                public String s240p;
                public String s480p;
                public String s720p;
                public String s1080p;
            }
            public class Size {
                /**
                 * Boxed, so a size missing from the response stays null rather than 0.
                 */
                public Long s240p;
                public Long s480p;
                public Long s720p;
                public Long s1080p;
            }
            public class Drm {
                public class Token {
                    public String authorization;
                    @SerializedName("offline_authorization")
                    public String offlineAuthorization;
                }
                public String contentId;
                public String license_url;
                public String certificateURL;
                @SerializedName("license_url_download")
                public String licenseUrlDownload;
                public Token token;
            }
            public Drm drm;
            public String cdn;
            public String ispName;
            public UrlSize sizeurl;
            public Size size;
            public List<Ott.Subtitle> subtitle;

            /**
             * Private; read only through getVideoUrl, which chooses between this and dashUrl.
             */
            private Url url;
            @SerializedName("dashurl")
            private Url dashUrl;
            @SerializedName("is_drm")
            private String isDrm;

            /**
             * Example: is_drm "Y" returns dashUrl, while null, "" or "n" returns url. Either set
             * is null if the response lacked it.
             */
            public Url getVideoUrl() {
                if (isDrm())
                    return dashUrl;
                return url;
            }

            public boolean isDrm() {
                // Case-insensitive match on "y". A null field yields false because the literal is
                // the receiver.
                return "y".equalsIgnoreCase(isDrm);
            }
        }
        public Stream stream;
    }

    public Data data;
}
