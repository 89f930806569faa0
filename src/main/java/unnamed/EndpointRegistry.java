/*
 * Keeps the device's push token registered as an Amazon SNS platform endpoint. registerEndpoint
 * reads the token from PreferenceStore, then either creates an endpoint and stores its ARN under
 * endpointArn, or, when a valid ARN is already stored, lets checkToken compare the token SNS holds
 * and rewrite it through updateToken when they differ. Each SNS call uses a fresh client from
 * getPushClient, which returns null on failure so callers skip the work.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amazonaws.regions.Regions;
import com.amazonaws.services.sns.model.InvalidParameterException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EndpointRegistry {
  /**
   * Writes the new Token and forces Enabled to true in one SetEndpointAttributes call; a null
   * client skips the call, and any SDK failure is logged and swallowed, so callers never see it.
   */
  public static void updateToken(String endpointArn, String token) {
    try {
        com.amazonaws.services.sns.AmazonSNSClient client = getPushClient();
        if (client != null) {
            java.util.HashMap attributes = new java.util.HashMap();
            attributes.put("Token", token);
            attributes.put("Enabled", "true");
            client.setEndpointAttributes(new com.amazonaws.services.sns.model.SetEndpointAttributesRequest().withEndpointArn(endpointArn).withAttributes(attributes));
        }
    } catch (Exception e) {
        android.util.Log.i("FCMAndAWS:", "changeGCMToken catch Exception");
        e.printStackTrace();
    }
  }

  /**
   * Does nothing for an empty ARN or when no client can be built. Otherwise it reads the
   * endpoint's attributes, logs each pair, and calls updateToken only when the stored Token
   * differs, e.g. stored "abc" with given "xyz" triggers an update while equal values return
   * early.
   */
  public static void checkToken(String endpointArn, String token) {
    if (!StringUtils2.isEmpty(endpointArn)) {
        com.amazonaws.services.sns.AmazonSNSClient client = getPushClient();
        if (client != null) {
            try {
                com.amazonaws.services.sns.model.GetEndpointAttributesRequest request = (new com.amazonaws.services.sns.model.GetEndpointAttributesRequest()).withEndpointArn(endpointArn);
                com.amazonaws.services.sns.model.GetEndpointAttributesResult result = client.getEndpointAttributes(request);
                java.util.Map attributes = result.getAttributes();

                String key;
                for(java.util.Iterator iterator = attributes.keySet().iterator(); iterator.hasNext(); android.util.Log.i("FCMAndAWS:", "\n AWS---key:  " + (String)key + "-----value:  " + (String)attributes.get(key))) {
                    key = (String)iterator.next();
                }

                String storedToken = (String)attributes.get("Token");
                if (token.equals(storedToken)) {
                    android.util.Log.i("FCMAndAWS:", "checkToken 通过");
                    return;
                }

                updateToken(endpointArn, token);
            } catch (Exception e) {
                android.util.Log.i("FCMAndAWS:", "checkToken catch Exception");
                e.printStackTrace();
            }
        }
    }

  }

  /**
   * Returns null for an empty ARN or for one naming neither expected platform, which makes
   * registerEndpoint create a fresh endpoint on its next run.
   */
  public static String getEndpointArn2() {
    String endpointArn = PreferenceStore.getString("endpointArn", null);
    android.util.Log.i("FCMAndAWS", "ARN=" + endpointArn);
    if (StringUtils2.isEmpty(endpointArn)) {
        return null;
    } else if (!endpointArn.contains("OTT_FCM_Push") && !endpointArn.contains("UAT_FCM_Push")) {
        // Drop a stored ARN that belongs to neither known platform application
        PreferenceStore.putString("endpointArn", null);
        return null;
    } else {
        return endpointArn;
    }
  }

  /**
   * Builds a new client on every call: credentials come from a Cognito identity pool in US_EAST_1,
   * while SNS requests go to AP_SOUTHEAST_1. Any exception, such as failing to obtain credentials,
   * yields null.
   */
  public static com.amazonaws.services.sns.AmazonSNSClient getPushClient() {
    try {
        com.amazonaws.auth.AWSSessionCredentials credentials = (new com.amazonaws.auth.CognitoCachingCredentialsProvider(BaseApplication.appContext, "us-east-1:YOUR_IDENTITY_POOL_ID", Regions.US_EAST_1)).getCredentials();
        com.amazonaws.services.sns.AmazonSNSClient client = new com.amazonaws.services.sns.AmazonSNSClient(credentials);
        client.setRegion(com.amazonaws.regions.Region.getRegion(Regions.AP_SOUTHEAST_1));
        return client;
    } catch (Exception e) {
        android.util.Log.i("FCMAndAWS:", "getPushClient catch Exception");
        e.printStackTrace();
        return null;
    }
  }

  public static void registerEndpoint() {
    String registrationId = PreferenceStore.getString("registrationId", null);
    android.util.Log.i("FCMAndAWS", "regId=" + registrationId);
    // Without a stored registration token nothing is created, checked or stored.
    if (TextUtils.isEmpty(registrationId)) {
        android.util.Log.i("FCMAndAWS", "Registration Token为空，停止注册");
    } else {
        String endpointArn = getEndpointArn2();
        if (TextUtils.isEmpty(endpointArn)) {
            try {
                com.amazonaws.services.sns.AmazonSNSClient client = getPushClient();
                if (client == null) {
                    return;
                }

                com.amazonaws.services.sns.model.CreatePlatformEndpointRequest request = new com.amazonaws.services.sns.model.CreatePlatformEndpointRequest();
                request.setToken(registrationId);
                Context context = BaseApplication.appContext;
                // Flag 128 is PackageManager.GET_META_DATA, needed so metaData holds the
                // manifest's aws_application_arn entry.
                android.content.pm.ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                String applicationArn = applicationInfo.metaData.getString("aws_application_arn");
                android.util.Log.i("FCMAndAWS", "aws_application_arn: " + applicationArn);
                request.setPlatformApplicationArn(applicationArn);
                com.amazonaws.services.sns.model.CreatePlatformEndpointResult result = client.createPlatformEndpoint(request);
                endpointArn = result.getEndpointArn();
                // Reached only after a successful create, so the AppsFlyer uninstall token is
                // updated only for newly created endpoints.
                com.appsflyer.AppsFlyerLib.getInstance().updateServerUninstallToken(BaseApplication.appContext, registrationId);
            } catch (InvalidParameterException e) {
                String errorMessage = e.getErrorMessage();
                android.util.Log.e("FCMAndAWS", "SNS Exception message: " + errorMessage);
                // Reuse the existing endpoint ARN reported by SNS for the same token
                Pattern pattern = Pattern.compile(".*Endpoint (arn:aws:sns[^ ]+) already exists with the same Token.*");
                Matcher matcher = pattern.matcher(errorMessage);
                // Any other invalid-parameter message propagates out of registerEndpoint; a match
                // supplies the ARN text up to the next space, e.g. "Endpoint arn:aws:sns:x already
                // exists with the same Token" gives "arn:aws:sns:x".
                if (!matcher.matches()) {
                    throw e;
                }

                endpointArn = matcher.group(1);
            } catch (Exception e) {
                // Other failures are only logged and leave endpointArn empty, and that empty value
                // is what gets stored below.
                android.util.Log.e("FCMAndAWS", "SNS Exception message:没连上sns ");
            }

            PreferenceStore.putString("endpointArn", endpointArn);
        } else {
            checkToken(endpointArn, registrationId);
        }

        android.util.Log.i("FCMAndAWS", "注册sns: regId=" + registrationId + "     endpointArn=" + endpointArn);
    }
  }
}
