/*
 * Runnable that delivers a stored sign-in result. When run, it calls onResult on the object
 * returned by controller.h() and passes the captured result.
 */
package unnamed;

import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController;

public final class SignInResultRunnable implements Runnable {
  public final CredentialProviderGetSignInIntentController controller;

  public final SignInCallback result;

  public SignInResultRunnable(
          CredentialProviderGetSignInIntentController controller, SignInCallback result) {
    this.controller = controller;
    this.result = result;
  }

  @Override
  public final void run() {
    controller.h().onResult(result);
  }
}
