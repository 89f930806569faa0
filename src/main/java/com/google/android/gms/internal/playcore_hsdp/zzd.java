package com.google.android.gms.internal.playcore_hsdp;

import android.util.Log;


/** Logs warnings for the Phonesky verification flows. */
public final class zzd {

  private final String zza;

  public zzd(String verificationUtilsName) {
    // This sets the tag as:
    // "UID: [XXX]  PID: [XXXXX] PhoneskyVerificationUtils"
    // The name argument is not used.
    String logPrefix =
        "UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ";
    zza = logPrefix.concat("PhoneskyVerificationUtils");
  }

  /** Logs a message at WARN. The format parameters are not applied. */
  public final int zza(String messageFormat, Object... formatParameters) {
    // Level 5 is Log.WARN. When the PlayCore tag is set below WARN, nothing is written and 0 is
    // returned instead of a byte count.
    if (Log.isLoggable("PlayCore", 5)) {
      return Log.w("PlayCore", zza + " : " + messageFormat);
    }
    return 0;
  }
}
