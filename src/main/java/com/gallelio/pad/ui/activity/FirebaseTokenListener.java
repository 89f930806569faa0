/*
 * Handles the result of a Firebase Messaging token request; on success the token goes to the
 * tracking event facade and is stored as the Firebase instance ID.
 */
package com.gallelio.pad.ui.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;

import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;

public final class FirebaseTokenListener implements OnCompleteListener<String> {
    @Override
    public final void onComplete(Task<String> task) {
        // A failed task returns without reporting anything, so neither tracking value changes.
        if (!task.isSuccessful()) {
            task.getException();
            return;
        }
        String token = task.getResult();
        TrackingDimensions2.createEventFacade().event_getFireBaseID(token);
        // A token that StringUtils2 treats as empty is stored as the text "NULL" instead.
        TrackingEventFacade.setFirebaseInstanceID(StringUtils2.isEmpty(token) ? "NULL" : token);
    }
}
