/*
 * Builds billing log payloads with builder objects from the Play Billing internal library, and
 * turns an exception into a short label that can go inside them. Each builder method sets optional
 * fields only when they carry a value. When anything fails it logs the failure and returns null
 * instead of throwing.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzbj;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzhv;
import com.google.android.gms.internal.play_billing.zzhx;
import com.google.android.gms.internal.play_billing.zzhz;
import com.google.android.gms.internal.play_billing.zzib;
import com.google.android.gms.internal.play_billing.zzic;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.play_billing.zzig;
import com.google.android.gms.internal.play_billing.zzil;

/**
 * Utility class for creating logging payloads
 */
public final class BillingLogFactory {

  public static final int logLevel;
    static {
      logLevel = 0;
      int settingsLevel = BillingLogSettings.level;
    }

  /**
   * Returns truncated Exception description
   * @param e Exception
   */
  public static String truncateException(Exception e) {
    if (e == null) return null;
    try {
      // The label is the simple class name, a colon, then the message as returned by zzbj.zzb;
      // e.g. a 55-character label is cut to its first 40 characters.
      String exceptionInfo = e.getClass().getSimpleName() + ":" + zzbj.zzb(e.getMessage());
      if (exceptionInfo.length() > 40) exceptionInfo = exceptionInfo.substring(0, 40);
      return exceptionInfo;
    } catch (Throwable e1) {
      zzc.zzo("BillingLogger", "Unable to get truncated exception info", e1);
      return null;
    }
  }

  /**
   * Builds a logging payload for a billing result
   */
  public static zzhx createClientLog(zzie clientInfo, int httpCode,
    com.android.billingclient.api.a billingResult, String exception, zzil broadcastId) {
    try {
      zzic logResponse = zzig.zzc();
      logResponse.zzo(billingResult.a);
      logResponse.zzl(billingResult.c);
      int responseCode = billingResult.b;
      // Field b is copied only when non-zero, so a zero value stays at the builder's default.
      if (responseCode != 0) {
        logResponse.zzm(responseCode);
      }
      if (clientInfo != null) {
        logResponse.zzn(clientInfo);
      }
      if (exception != null) {
        logResponse.zza(exception);
      }
      zzhv logEvent = zzhx.zzc();
      logEvent.zzl(logResponse);
      logEvent.zzp(httpCode);
      // broadcastId must be non-null; a null one throws inside the try and the method returns
      // null. The unspecified action is left unset rather than written.
      if (!broadcastId.equals(zzil.BROADCAST_ACTION_UNSPECIFIED)) {
        logEvent.zza(broadcastId);
      }
      return (zzhx) logEvent.zze();
    } catch (Throwable e) {
      zzc.zzo("BillingLogger", "Unable to create logging payload", e);
    }
    return null;
  }

  /**
   * Builds a logging event for a code
   * @param httpCode code
   */
  public static zzib createEventLog(int httpCode, zzil broadcastId) {
    try {
      zzhz logResponseCode = zzib.zzc();
      logResponseCode.zzo(httpCode);
      // Same rule as the client log: the unspecified broadcast action is never written, and a null
      // broadcastId ends in a null return.
      if (!broadcastId.equals(zzil.BROADCAST_ACTION_UNSPECIFIED)) {
        logResponseCode.zza(broadcastId);
      }
      return (zzib) logResponseCode.zze();
    } catch (Exception e) {
      zzc.zzo("BillingLogger", "Unable to create logging payload", e);
    }
    return null;
  }
}
