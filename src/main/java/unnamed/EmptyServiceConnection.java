/*
 * ServiceConnection whose connect and disconnect callbacks do nothing, so a binding made with it
 * neither keeps the IBinder nor reacts to disconnection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class EmptyServiceConnection implements ServiceConnection {
  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {}

  @Override
  public final void onServiceDisconnected(ComponentName name) {}
}
