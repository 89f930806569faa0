/*
 * Registers an activity-result contract from Compose. The registry owner comes from
 * LocalActivityResultRegistryOwner or, failing that, from the Context wrapper chain. Registration
 * sits in a DisposableEffect keyed on the registry, the saved key and the contract, so it is
 * redone when any of them changes and undone on disposal. The file also holds a lifecycle callback
 * that starts owners but ignores stop, and a converter that copies start and end into a Config.
 */
package unnamed


import androidx.lifecycle.LifecycleOwner
import android.content.ContextWrapper
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import java.util.UUID

class ActivityResultSupport : LifecycleCallbacks {
    override fun startOwner(owner: LifecycleOwner) {
        owner.onStart()
    }

    override fun stopOwner(owner: LifecycleOwner) {
        // Do nothing
    }
}

fun convertBounds(source: EventListener2): Config {
    return Config(source.start, source.end)
}

@Composable
fun <I : Any?, O1 : Any?> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O1>,
    onResult: (O1) -> Unit
): ActivityResultLauncherHolder<I>? {
    val currentContract = rememberUpdatedState(contract)
    // The registered callback reads this state, so a new onResult takes effect without registering
    // again.
    val currentOnActivityResult = rememberUpdatedState(onResult)
    // Registry key, kept across recreation
    val key = rememberSaveable { UUID.randomUUID().toString() }

    var currentLocalRegistryOwner = LocalActivityResultRegistryOwner.current

    // Fall back to the Context chain when no owner was provided
    if (currentLocalRegistryOwner == null) {
        var context = LocalContext.current
        // A Context that is not a ContextWrapper ends the walk and leaves the owner null.
        while (context is ContextWrapper) {
            if (context is ActivityResultRegistryOwner) {
                currentLocalRegistryOwner = context
                break
            }
            context = context.baseContext
        }
    }

    return if (currentLocalRegistryOwner != null) {
        val registry = currentLocalRegistryOwner.activityResultRegistry
        val realLauncher = remember { ManagedActivityResultLauncher<I>() }
        // Both remembers run once; the holder reads currentContract, so it follows later contracts
        // without being rebuilt.
        val returnedLauncher = remember { ActivityResultLauncherHolder(realLauncher, currentContract) }
        DisposableEffect(registry, key, contract) {
            realLauncher.launcher = registry.register(key, contract) {
                currentOnActivityResult.value(it)
            }
            onDispose {
                realLauncher.unregister()
            }
        }
        returnedLauncher
    } else {
        // Without an owner nothing is registered and the caller gets null.
        ErrorLog.report("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
        null
    }
}
