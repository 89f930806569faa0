package unnamed;

import android.os.Bundle;
import android.widget.RemoteViews;

/**
 * A notification style for NotificationBuilder. The base style changes nothing: it adds no extras
 * and makes no custom views, so the built notification keeps its own.
 */
public abstract class NotificationStyle {
    public NotificationBuilder mBuilder;

    public void setBuilder(NotificationBuilder builder) {
        if (this.mBuilder != builder) {
            this.mBuilder = builder;
            if (builder != null) {
                builder.setStyle(this);
            }
        }
    }

    public void apply(BuilderContext builderContext) {
    }

    public RemoteViews makeContentView(BuilderContext builderContext) {
        return null;
    }

    public RemoteViews makeBigContentView(BuilderContext builderContext) {
        return null;
    }

    public RemoteViews makeHeadsUpContentView(BuilderContext builderContext) {
        return null;
    }

    public void addCompatExtras(Bundle bundle) {
    }
}
