package unnamed;

import ads_mobile_sdk.fm0;
import ads_mobile_sdk.ta3;
import ads_mobile_sdk.wl3;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * AsyncFunction that loads the updated program bytecode, together with the VM bytecode when the
 * update status says that it changed as well.
 */
public final class BytecodeUpdateFunction implements AsyncFunction {

  public final wl3 bridge;

  public BytecodeUpdateFunction(wl3 bridge) {
    this.bridge = bridge;
  }

  @Override public final ListenableFuture apply(Object updateRequestObject) {
    var updateRequest = (fm0) updateRequestObject;
    var loader = bridge.c;

    // A program-only update loads one bytecode. The VM-and-program status also passes the VM
    // bytecode, before the program bytecode.
    if (updateRequest.q() == ta3.STATUS_UPDATE_PROGRAM_BYTECODE) {
      return loader.load(updateRequest.p(), updateRequest.o().c());
    } else if (updateRequest.q() == ta3.STATUS_UPDATE_VM_AND_PROGRAM_BYTECODE) {
      return loader.load(
              updateRequest.p(), updateRequest.r().c(), updateRequest.o().c());
    } else {
      // Any other status is unexpected and goes to the assertion instead of loading.
      Assertions.throwAssertion("Unreachable");
      return null;
    }
  }
}
