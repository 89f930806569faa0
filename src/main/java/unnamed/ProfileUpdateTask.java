/*
 * Sends a profile change to /api/auth/profile: the nickname, plus an optional avatar deletion or
 * upload. The outcome goes to a handler as message 1 on success or 2 on any failure, with a toast
 * each time. With an upload, a multipart form is posted through a freshly created client;
 * otherwise the JSON body goes through post2. Both paths use the bearer token from
 * UpgradeFlowState, and success also posts a UserRefreshRequest on the UserManager event bus.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratatix.tv.lib.domain.User.UserInfo;
import com.gallelio.pad.R;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class ProfileUpdateTask implements Runnable {
    public final HandlerHolder3 handlerHolder;
    public final boolean deleteAvatar;
    public final String nickname;
    public final boolean uploadAvatar;

    public ProfileUpdateTask(HandlerHolder3 handlerHolder, boolean deleteAvatar, boolean uploadAvatar, String nickname) {
        this.handlerHolder = handlerHolder;
        this.deleteAvatar = deleteAvatar;
        this.uploadAvatar = uploadAvatar;
        this.nickname = nickname;
    }

    @Override
    public final void run() {
        HttpClientUtils.ResponseWrapper response;
        // Only the upload path reads userInfo, using getLocalSmallHead as the avatar file path.
        UserInfo userInfo = BaseApplication.getUserInfo();
        String url = UrlBuilder.build("/api/auth/profile");
        // A multipart builder and a JSON object are filled side by side; uploadAvatar decides
        // which one is sent.
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        JSONObject jsonBody = new JSONObject();
        if (this.deleteAvatar) {
            // deleteAvatar goes only into the JSON body, so it is not sent when uploadAvatar is
            // also true.
            JsonUtils2.put(jsonBody, "deleteAvatar", Boolean.TRUE);
        }
        boolean uploadAvatar = this.uploadAvatar;
        if (uploadAvatar) {
            File file = new File(userInfo.getLocalSmallHead());
            // The file is sent as application/octet-stream under the avatarUri part, with its own
            // file name.
            bodyBuilder.addFormDataPart("avatarUri", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        String nickname = this.nickname;
        // The nickname goes into both bodies, so it is sent on either path.
        JsonUtils2.put(jsonBody, "nickname", nickname);
        bodyBuilder.addFormDataPart("nickname", nickname);
        if (uploadAvatar) {
            MultipartBody body = bodyBuilder.build();
            // The Authorization header is the word Bearer, a space, then the shared token.
            Request request = new Request.Builder().url(url).method("POST", body).addHeader("Authorization", "Bearer " + UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN).build();
            response = HttpClientUtils.execute(HttpClientUtils.createClient(), request, null);
        } else {
            response = HttpClientUtils.post2(url, jsonBody.toString(), UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
        }
        HandlerHolder3 handlerHolder = this.handlerHolder;
        // A null response logs a Crashlytics breadcrumb, shows the failure toast and sends 2
        // without touching any body.
        if (response == null) {
            FirebaseCrashlytics.getInstance().log("ChangeUserInfoProtocol,auth/profile modifyUserInfo result is null");
            ResourceUtils.showToast(R.string.change_user_info_failed);
            handlerHolder.handler.sendEmptyMessage(2);
            return;
        }
        response.getBodyText();
        try {
            JSONObject result = new JSONObject(response.getBodyText());
            // Success needs a status field equal to 1. A missing status or any other value drops
            // out of the try to the wrong-format branch, while a non-numeric status makes getInt
            // throw, which the catch handles.
            if (result.has("status") && result.getInt("status") == 1) {
                ResourceUtils.showToast(R.string.change_user_info_success);
                UserManagerState.Companion userManagerState = UserManagerState.Companion;
                // The UserRefreshRequest(false) is posted before message 1 reaches the handler.
                EventBus2.get("UserManager").post(new UserRefreshRequest(false));
                handlerHolder.handler.sendEmptyMessage(1);
                return;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("ChangeUserInfoProtocol,modifyUserInfo response exception");
            ResourceUtils.showToast(R.string.change_user_info_failed);
            handlerHolder.handler.sendEmptyMessage(2);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return;
        }
        // Reached when the JSON parsed but its status was missing or not 1.
        FirebaseCrashlytics.getInstance().log("ChangeUserInfoProtocol,modifyUserInfo response wrong json format");
        ResourceUtils.showToast(R.string.change_user_info_failed);
        handlerHolder.handler.sendEmptyMessage(2);
    }
}
