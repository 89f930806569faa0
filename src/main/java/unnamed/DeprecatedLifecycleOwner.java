/*
 * LifecycleOwner whose getLifecycle override narrows the return type to OwnedLifecycle.
 */
package unnamed;


import androidx.lifecycle.LifecycleOwner;
@Deprecated
public interface DeprecatedLifecycleOwner extends LifecycleOwner {

    @Override
	OwnedLifecycle getLifecycle();

}
