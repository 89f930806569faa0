/*
 * Builds a fresh NavigationState around the given WebView navigation boundary on each call, so
 * every state returned shares the one boundary passed to the constructor.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.WebViewNavigationBoundaryInterface;

public final class NavigationBoundaryFactory implements Callable {
  public final WebViewNavigationBoundaryInterface boundary;

  public NavigationBoundaryFactory(WebViewNavigationBoundaryInterface boundary) {
      this.boundary = boundary;
  }

  @Override
  public final Object call() {
      NavigationState navigationState = new NavigationState();
      navigationState.boundary = this.boundary;
      return navigationState;
  }
}
