/*
 * Function0 that needs no target: kind 0 returns Braze.m(), and any other kind returns
 * com.braze.managers.r.j().
 */
package unnamed;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class ManagerProvider implements Function0 {
    public final int kind;

    public ManagerProvider(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Braze.m();
            default:
                return com.braze.managers.r.j();
        }
    }
}
