// Stand-in for Zendesk's screen Configuration (the app's name for it): settings handed from one help-desk screen to the next.
package unnamed;

import android.os.Bundle;

public interface ZendeskConfig {
    /** The settings as intent extras of the screen they configure. */
    Bundle toBundle();
}
