package unnamed;

/**
 * One step of the start-up queue that StartupManager runs: a popup, a prompt or a deep link that
 * must show after the main screen, one at a time, in the order of their priority (lower first).
 * execute() puts the step in the queue and prepares it (state 1). proceed() asks for its turn;
 * StartupManager then calls show(). complete() or skip() ends it and passes the turn on.
 * A step names itself in init(), which the constructor calls, so StartupManager.findStep finds it.
 */
public class BaseTask {
    /** 0 when new, 1 once prepared, 2 waiting for its turn, 3 showing, 4 when done. */
    public int state;
    public String name = "";
    public final int priority;

    public BaseTask(int priority) {
        this.priority = priority;
        init();
    }

    public void init() {
    }

    /** Joins the start-up queue, prepared. */
    public void execute() {
        StartupManager.add(this);
        prepare();
    }

    public void prepare() {
        state = 1;
    }

    /** Asks to be shown when no other step is showing. */
    public void proceed() {
        StartupManager.requestShow(this);
    }

    /** Called on the step's turn. */
    public void show() {
    }

    /** Done after showing: the next step gets its turn. */
    public void complete() {
        state = 4;
        StartupManager.onDone(this);
    }

    /** Nothing to show: the next step gets its turn. */
    public void skip() {
        complete();
    }

    /** A check the step waited for passed: it asks for its turn. */
    public void onSuccess() {
        proceed();
    }

    /** A check the step waited for failed: nothing to show. */
    public void onFailure() {
        skip();
    }

    /** Leaves the queue without its turn, or gives the turn up. */
    public void release() {
        StartupManager.remove(this);
    }
}
