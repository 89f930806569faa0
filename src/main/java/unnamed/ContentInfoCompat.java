/*
 * Describes content being inserted (clip, source, flags, an optional link URI and extras) through
 * ContentInfoImpl. Each description is backed either by the platform ContentInfo or by a plain
 * value object. Each ContentInfoBuilder ends in build(), which wraps its result in
 * ContentInfoCompat. PlatformBuilder forwards every setter to a platform ContentInfo.Builder.
 * FallbackBuilder stores the values in fields and copies them into a FallbackContentInfo, which
 * validates them. ContentInfoCompat only holds the implementation and forwards toString to it.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import java.util.Locale;

public final class ContentInfoCompat {
    public final ContentInfoImpl impl;

    /**
     * Both implementations expose the same four values. getContentInfo returns the platform
     * object, or null for the fallback.
     */
    public interface ContentInfoImpl {
        ClipData getClip();

        ContentInfo getContentInfo();

        int getFlags();

        int getSource();
    }

    public ContentInfoCompat(ContentInfoImpl impl) {
        this.impl = impl;
    }

    public final String toString() {
        return this.impl.toString();
    }

    public interface ContentInfoBuilder {
        void setLinkUri(Uri linkUri);

        ContentInfoCompat build();

        void setExtras(Bundle extras);

        void setFlags(int flags);
    }

    public static final class PlatformContentInfo implements ContentInfoImpl {
        public final ContentInfo contentInfo;

        public PlatformContentInfo(ContentInfo contentInfo) {
            // A null platform object fails here at once with a NullPointerException.
            contentInfo.getClass();
            this.contentInfo = contentInfo;
        }

        @Override
        public final ContentInfo getContentInfo() {
            return this.contentInfo;
        }

        @Override
        public final ClipData getClip() {
            return this.contentInfo.getClip();
        }

        @Override
        public final int getFlags() {
            return this.contentInfo.getFlags();
        }

        @Override
        public final int getSource() {
            return this.contentInfo.getSource();
        }

        @Override
        public final String toString() {
            return "ContentInfoCompat{" + this.contentInfo + "}";
        }
    }

    public static final class PlatformBuilder implements ContentInfoBuilder {
        public final ContentInfo.Builder builder;

        public PlatformBuilder(ClipData clip, int source) {
            // The platform builder is created once from the clip and source. The setters below
            // change it in place, so build() reflects every call made before it.
            this.builder = ContentInfoHelper.createBuilder(clip, source);
        }

        @Override
        public final void setLinkUri(Uri linkUri) {
            this.builder.setLinkUri(linkUri);
        }

        @Override
        public final ContentInfoCompat build() {
            return new ContentInfoCompat(new PlatformContentInfo(this.builder.build()));
        }

        @Override
        public final void setExtras(Bundle extras) {
            this.builder.setExtras(extras);
        }

        @Override
        public final void setFlags(int flags) {
            this.builder.setFlags(flags);
        }
    }

    public static final class FallbackBuilder implements ContentInfoBuilder {
        /**
         * The FallbackContentInfo constructor reads the clip and source. By then the clip must be
         * non-null and the source must lie in 0 to 5.
         */
        public ClipData clip;
        public Bundle extras;
        public int flags;
        public Uri linkUri;
        public int source;

        @Override
        public final void setLinkUri(Uri linkUri) {
            this.linkUri = linkUri;
        }

        @Override
        public final ContentInfoCompat build() {
            // Validation happens in FallbackContentInfo, so invalid builder state surfaces as an
            // exception thrown from build().
            ContentInfoCompat compat = new ContentInfoCompat(new FallbackContentInfo(this));
            return compat;
        }

        @Override
        public final void setExtras(Bundle extras) {
            this.extras = extras;
        }

        @Override
        public final void setFlags(int flags) {
            this.flags = flags;
        }
    }

    public static final class FallbackContentInfo implements ContentInfoImpl {
        public final ClipData clip;
        public final Bundle extras;
        public final int flags;
        public final Uri linkUri;
        public final int source;

        public FallbackContentInfo(FallbackBuilder builder) {
            ClipData clip = builder.clip;
            // A null clip throws a NullPointerException here.
            clip.getClass();
            this.clip = clip;
            int source = builder.source;
            // The source must lie in 0 to 5. A value outside that range logs a message and ends
            // construction with an exception.
            if (source < 0) {
                Locale locale = Locale.US;
                String s = "source is out of range of [0, 5] (too low)";
                Logger3.logError(s);
                throw null;
            }
            if (5 < source) {
                Locale locale = Locale.US;
                String s = "source is out of range of [0, 5] (too high)";
                Logger3.logError(s);
                throw null;
            }
            this.source = source;
            int flags = builder.flags;
            // Only bit 0 may be set. Values 0 and 1 pass, while 3 gives 3 & 1 = 1, which differs
            // from 3, so it is rejected.
            if ((flags & 1) == flags) {
                this.flags = flags;
                this.linkUri = builder.linkUri;
                this.extras = builder.extras;
                return;
            }
            String hexString = Integer.toHexString(1);
            String hexString2 = Integer.toHexString(flags);
            Interpolation.format(hexString2, "Requested flags 0x", ", but only 0x", hexString, " are allowed");
            throw null;
        }

        @Override
        public final ContentInfo getContentInfo() {
            return null;
        }

        @Override
        public final ClipData getClip() {
            return this.clip;
        }

        @Override
        public final int getFlags() {
            return this.flags;
        }

        @Override
        public final int getSource() {
            return this.source;
        }

        @Override
        public final String toString() {
            // Produces a readable summary. For source 1 and no flags it reads
            // ContentInfoCompat{clip=..., source=SOURCE_CLIPBOARD, flags=0}.
            StringBuilder sb = new StringBuilder("ContentInfoCompat{clip=");
            sb.append(this.clip.getDescription());
            sb.append(", source=");
            int i = this.source;
            String source = "SOURCE_APP";

            // Sources 0 to 5 map to their names, starting from SOURCE_APP for 0. Any other number
            // is printed as digits.
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                if (i != 5) {
                                    source = String.valueOf(i);
                                } else {
                                    source = "SOURCE_PROCESS_TEXT";
                                }
                            } else {
                                source = "SOURCE_AUTOFILL";
                            }
                        } else {
                            source = "SOURCE_DRAG_AND_DROP";
                        }
                    } else {
                        source = "SOURCE_INPUT_METHOD";
                    }
                } else {
                    source = "SOURCE_CLIPBOARD";
                }
            }

            sb.append(source);
            sb.append(", flags=");
            int i2 = this.flags;
            String hasLinkUri;
            // With bit 0 set, the flag name is printed; otherwise the raw number is printed, for
            // example 0.
            if ((i2 & 1) != 0) {
                hasLinkUri = "FLAG_CONVERT_TO_PLAIN_TEXT";
            } else {
                hasLinkUri = String.valueOf(i2);
            }

            sb.append(hasLinkUri);
            Uri uri = this.linkUri;
            String concat;
            if (uri == null) {
                concat = "";
            } else {
                // Only the length of the link URI is shown, not its text: a 20-character URI
                // prints as hasLinkUri(20).
                concat = ", hasLinkUri(" + uri.toString().length() + ")";
            }
            sb.append(concat);
            // Extras are reported only by whether they are present.
            sb.append(this.extras != null ? ", hasExtras" : "");
            sb.append("}");
            return sb.toString();
        }
    }
}
