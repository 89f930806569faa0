/*
 * Composable helpers that fetch a ScopedViewModelContainer view model from the current
 * ViewModelStoreOwner and tie it to the host lifecycle. They return it together with a saveable
 * key and the caller's id. rememberScopedViewModelContainer stores a factory and obtains the view
 * model with that factory as its initializer. It builds a string key through rememberSaveable,
 * calls observeLifecycleWithContainer and stores a CleanupObserver for the view model and key. On
 * each return path, every p and D call is matched by an m or L call.
 */
package unnamed


import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer

fun observeLifecycleWithContainer(
    effect: ScopedViewModelContainer,
    composer: Composer,
    container: Int
) {
    val r = composer.v(589496474)
    // 4 marks effect as changed and 2 as unchanged, merged with the incoming bits; the body is
    // skipped only when the low two bits are exactly 2 and r.c() returns true.
    val statusCode = (if (r.G(effect)) 4 else 2) or container
    if ((statusCode and 3) == 2 && r.c()) {
        r.l()
    } else {
        ComposerState.LifecycleScope(effect, r, statusCode and 14)
        val lifecycle = (r.M(LifecycleOwnerLocals.localLifecycleOwner) as LifecycleHolder).lifecycle

        r.p(621099599)
        // The launch block is rebuilt only when the lifecycle or the container is reported as
        // changed, or when nothing is stored yet.
        val block = r.G(lifecycle) or r.G(effect)
        var rememberedObject = r.E()
        if (block || rememberedObject === Composer.Empty) {
            // Registers the container as an observer on the main thread.
            val lifecycleBlock: suspend (CoroutineScope) -> Unit = {
                CoroutineBuilders.runWithContext(
                    LifecycleContainerCoroutine(lifecycle, effect),
                    MainDispatchers.immediate
                )
            }
            rememberedObject = lifecycleBlock
            r.z(rememberedObject)
        }
        @Suppress("UNCHECKED_CAST")
        val function = rememberedObject as suspend (CoroutineScope) -> Unit
        r.U(false)
        LaunchedEffects.LifecycleEffectImpl(lifecycle, effect, function, r)
    }
    val endRestartGroup = r.W()
    if (endRestartGroup != null) {
        // Stored only when r.W() returns a scope; it keeps the same effect and incoming bits.
        endRestartGroup.d = CompositionLockImpl(effect, container)
    }
}


fun rememberScopedViewModelContainer(
    scopedViewModelContainerName: String,
    composer: Composer,
): PartitionedTracks<ScopedViewModelContainer, ScopedViewModelContainer.Key, ScopedViewModelContainer.Id>? {
    composer.p(-1639346104)
    composer.p(-312367039)
    var rememberedValue = composer.E()
    // The factory is created the first time only, while E() yields Composer.Empty, and is reused
    // after that.
    if (rememberedValue === Composer.Empty) {
        rememberedValue = ContainerFactory()
        composer.z(rememberedValue)
    }
    val container1 =
        rememberedValue as Function1<*, *>
    composer.m()
    composer.D(419377738)

    val localViewModelStoreOwner = ViewModelStoreOwners.current(composer)
    // Without an owner it raises an error, calls L and m to close the D and outer p calls still
    // open, and returns null.
    if (localViewModelStoreOwner == null) {
        ErrorLog.raise("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        composer.L()
        composer.m()
        return null
    } else {
        val parameters = Parameters()
        parameters.addInitializer(ScopedViewModelContainer::class, container1)
        val viewModel1 = ViewModelHandler.obtain(
            ScopedViewModelContainer::class,
            localViewModelStoreOwner,
            null,
            parameters.build(),
            if (localViewModelStoreOwner is DefaultExtrasProvider) {
                localViewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                ViewModelExtras.Empty.instance
            },
            composer
        )
        composer.L()
        val viewModel = viewModel1 as ScopedViewModelContainer

        composer.p(-312358782)
        // J()'s number written in base 36 with a fixed suffix, e.g. 35 becomes
        // "z-internalResacaKey".
        val cacheKey = composer.J().toString(36) + "-internalResacaKey"
        composer.m()

        val arr = arrayOfNulls<Any>(0)

        composer.p(-312326958)
        val st = composer.o(cacheKey)
        var rememberedValue2 = composer.E()
        // The initializer is rebuilt when o(cacheKey) returns true or nothing is stored yet, and
        // it is passed with an empty input array to rememberSaveable.
        if (st || rememberedValue2 === Composer.Empty) {
            rememberedValue2 = KeyInitializer(cacheKey, 1)
            composer.z(rememberedValue2)
        }
        val initializer = rememberedValue2 as Function0<*>
        composer.m()
        // The value from rememberSaveable must be a String, or the cast throws.
        val key2 = Saveables.rememberSaveable(arr, null, initializer, composer, 0, 6) as String

        composer.p(-1620771220)
        observeLifecycleWithContainer(viewModel, composer, 0)
        composer.p(1217831661)
        composer.p(228270002)
        val z = composer.o(key2)
        var rememberedValue3 = composer.E()
        // A CleanupObserver for this view model and key2 is created again whenever o(key2) returns
        // true.
        if (z || rememberedValue3 === Composer.Empty) {
            rememberedValue3 = CleanupObserver(viewModel, key2)
            composer.z(rememberedValue3)
        }
        rememberedValue3 as CleanupObserver
        composer.m()
        composer.m()
        composer.m()

        // The result bundles the view model, key2 wrapped as its Key, and the caller's name
        // wrapped as its Id.
        val result = PartitionedTracks(
            viewModel,
            ScopedViewModelContainer.Key(key2),
            ScopedViewModelContainer.Id(scopedViewModelContainerName)
        )
        composer.m()
        return result
    }
}
