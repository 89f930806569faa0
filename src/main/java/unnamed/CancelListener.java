package unnamed;

/** Told when the viewer declines a dialog (cancel button), e.g. the casting sign-in or upgrade prompt. */
public interface CancelListener {
    void onCancelListener();
}
