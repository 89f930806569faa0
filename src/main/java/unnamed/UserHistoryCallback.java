package unnamed;

/** Receives the history requests' results: a result code and its data (or null). */
public interface UserHistoryCallback {
    void onResult(int code, Object result);
}
