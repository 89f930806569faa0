package com.google.android.gms.internal.playcore_hsdp;

import android.util.Log;


/** Logs warnings for the Phonesky verification flows. */
public final class zzd {

  private final String logTag;

  public zzd(String verificationUtilsName) {
    // This sets the tag as:
    // "UID: [XXX]  PID: [XXXXX] PhoneskyVerificationUtils"
    // The name argument is not used.
    String logPrefix =
        "UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ";
    logTag = logPrefix.concat("PhoneskyVerificationUtils");
  }

  /** Logs a message at WARN. The format parameters are not applied. */
  public final int zza(String messageFormat, Object... formatParameters) {
    // When the PlayCore tag is set below WARN, nothing is written and 0 is
    // returned instead of a byte count.
    if (Log.isLoggable("PlayCore", Log.WARN)) {
      return Log.w("PlayCore", logTag + " : " + messageFormat);
    }
    return 0;
  }
}
