/*
 * Handles media-picker clicks for a messaging activity by delegating each action to the activity's
 * members.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import zendesk.classic.messaging.MessagingActivity

class MessagingActivityCallbacks(val activity: MessagingActivity) : MediaPickerCallbacks {

    override fun onSelectMediaClicked() {
        activity.s.selectMedia()
    }

    override fun onSelectDocumentClicked() {
        activity.s.documentPicker.launch(MessagingActivity.t)
    }

    override fun onTakePhotoClicked() {
        // Assigned before the permission check, so it is set on both branches.
        activity.h = activity.p.createUriToSaveTakenPicture()

        // Without camera permission, the photo is not taken in this call; instead a request is
        // made with request code 1001.
        if (ContextCompatUtils.checkSelfPermission(activity.q.host, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            activity.s.takePhoto(activity.h)
        } else {
            ActivityCompatUtils.requestPermissions(
                activity.q.host,
                arrayOf(Manifest.permission.CAMERA),
                1001
            )
        }
    }
}
