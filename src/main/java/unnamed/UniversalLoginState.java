/*
 * A BaseTask step for universal login. proceed and show each complete the step at once when the
 * user is already logged in. Otherwise, show starts CommonNavGraphActivity on the login navigation
 * graph.
 */
package unnamed;

import android.content.Intent;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;

public final class UniversalLoginState
  extends BaseTask
{
  public UniversalLoginState(int pageIndex)
  {
    super(pageIndex);
  }
  
  @Override
  public final void init()
  {
    super.init();
    // This is set after super.init so that it overrides any name the base class assigns.
    name = "universal login";
  }
  
  @Override
  public final void proceed()
  {
    // state is set before the login check, so it is 1 on both paths.
    state = 1;
    if (BaseApplication.userLoggedIn)
    {
      super.complete();
      return;
    }
    super.proceed();
  }
  
  @Override
  public final void show()
  {
    super.show();
    // Login is checked again here because the flag may have changed between proceed and show.
    if (BaseApplication.userLoggedIn)
    {
      super.complete();
      return;
    }
    Intent localIntent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
    // This extra selects which navigation graph CommonNavGraphActivity opens.
    localIntent.putExtra("destination_extra", "ul_nav_graph");
    ResourceUtils.startActivity(localIntent);
  }
}
