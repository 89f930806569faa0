/*
 * A task named "deeplink" that sets its state to 1 in prepare. When executed, it runs the base
 * execution and then posts a DeepLinkFallback through ResourceUtils.
 */
package unnamed;

public final class DeepLinkRoute extends BaseTask {

    @Override
    public final void init() {
        super.init();
        this.name = "deeplink";
    }

    public DeepLinkRoute(int i) {
        super(i);
    }

    @Override
    public final void prepare() {
        this.state = 1;
    }

    @Override
    public final void execute() {
        super.execute();
        ResourceUtils.post(new DeepLinkFallback());
    }
}
