// Stand-in for Zendesk Support's Support singleton: the providers and the help-center language.
package zendesk.support;

import java.util.Locale;

public enum Support {
    INSTANCE;

    private final ProviderStore providerStore = new ProviderStore();
    private Locale helpCenterLocaleOverride;

    public ProviderStore provider() {
        return providerStore;
    }

    public synchronized void setHelpCenterLocaleOverride(Locale locale) {
        helpCenterLocaleOverride = locale;
    }

    public synchronized Locale getHelpCenterLocaleOverride() {
        return helpCenterLocaleOverride;
    }
}
