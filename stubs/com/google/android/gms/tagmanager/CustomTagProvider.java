// Stand-in for Google Tag Manager (com.google.android.gms:play-services-tagmanager), which Maven
// Central does not serve: the interface a container calls for a custom function tag.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> parameters);
}
