/*
 * Receives the result of uploading one picked image as a contact-form attachment and updates the
 * owning ContactUsActivity. On success it stores the returned token in the next of three
 * attachment slots and shows the image there. On failure it only shows a toast. Both paths hide
 * the activity's progress view.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.gallelio.pad.ui.activity.zendesk.ContactUsActivity;

import zendesk.support.UploadResponse;

public final class ContactUsUploadCallback extends ZendeskCallback {
   public final ContactUsActivity activity;
   public final Uri imageUri;

   public ContactUsUploadCallback(ContactUsActivity activity, Uri imageUri) {
      super();
      this.activity = activity;
      this.imageUri = imageUri;
   }

   @Override
   public final void onError(HttpErrorResponse error) {
      // The progress view is hidden on both error and success.
      this.activity.progressView.setVisibility(View.GONE);
      ResourceUtils.showToast("upload attachment error");
      error.getReason();
      error.getResponseBody();
   }

   @Override
   public final void onSuccess(Object result) {
      UploadResponse response = (UploadResponse)result;
      ContactUsActivity activity = this.activity;
      activity.progressView.setVisibility(View.GONE);

      try {
         // The count grows before the slot check. The first success fills slot 1 and the second
         // fills slot 2. Once the count passes 3, every later success takes the limit branch.
         ++activity.attachmentCount;
         String token = response.getToken();
         int count = activity.attachmentCount;
         Uri uri = this.imageUri;
         if (count == 1) {
            activity.attachmentPath1 = token;
            activity.firstAttachmentView.setImageBitmap(ImageUtils.decodeSampledBitmap(ImageUtils.getPathFromUri(uri)));
         } else if (count == 2) {
            activity.attachmentPath2 = token;
            activity.secondAttachmentView.setImageBitmap(ImageUtils.decodeSampledBitmap(ImageUtils.getPathFromUri(uri)));
         } else if (count == 3) {
            activity.attachmentPath3 = token;
            activity.thirdAttachmentView.setImageBitmap(ImageUtils.decodeSampledBitmap(ImageUtils.getPathFromUri(uri)));
         } else {
            ResourceUtils.showToast("Picture exceeds maximum limit");
            return;
         }

         ResourceUtils.showToast("upload attachment success");
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
