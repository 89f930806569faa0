package unnamed;

import com.dratatix.tv.lib.v2.presentation.profile.ProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenContent implements Function2 {

    public final ProfileFragment fragment;
    public final ProfileState state;

    public ProfileScreenContent(ProfileState state, ProfileFragment profileFragment) {
        this.fragment = profileFragment;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        // The int argument carries flag bits; the low bit, and whether the low two bits equal 2,
        // let the composer decide between drawing and skipping.
        if (composer.y(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
            ThemedSurfaceKt.themedSurface(0L, ComposableLambdaFactory.create(763772795, new ProfileSurfaceContent(this.state, this.fragment), composer), composer, 48, 1);
        } else {
            composer.l();
        }
        return Unit.a;
    }
}
