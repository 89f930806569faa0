/*
 * Wires the app's shared objects. The constructor stores four modules and builds six providers,
 * each a DoubleCheck wrapper around a ProviderFactory whose index picks what its get() builds.
 * Factories reach their dependencies through the component's other providers: the HttpEngine feeds
 * HolderState, and HolderState in turn feeds ContinueWatchRepository, RemovedSeriesCache,
 * MicroDramaViewModel and MicroDramaBookmarkManager. getApiService exposes the HolderState
 * provider, and createScope hands this component to a NativeAdMediaContent.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import org.slf4j.Logger;

public final class AppComponent extends ApplicationComponent {
    public final AppContextModule appContext;
    /**
     * Same instance as this; createScope passes it on to the new NativeAdMediaContent.
     */
    public final AppComponent selfRef = this;
    public final WrapContext appConfig;
    public final HttpConfigModule httpConfig;
    public final StorageModule storage;
    public final HandlerProvider<HttpEngine> httpClientProvider;
    public final HandlerProvider<HolderState> apiClientProvider;
    public final HandlerProvider<ContinueWatchRepository> sessionProvider;
    public final HandlerProvider<MicroDramaViewModel> repositoryProvider;
    public final HandlerProvider<RemovedSeriesCache> cacheProvider;
    public final HandlerProvider<MicroDramaBookmarkManager> trackerProvider;

    public AppComponent(AppContextModule appContext, StorageModule storage, WrapContext appConfig, HttpConfigModule httpConfig) {
        this.appConfig = appConfig;
        this.appContext = appContext;
        this.httpConfig = httpConfig;
        this.storage = storage;
        // Indices don't follow field order: httpClientProvider uses 1 and apiClientProvider uses
        // 0. A new provider needs a new case in ProviderFactory.get and an index not already
        // taken.
        this.httpClientProvider = DoubleCheck.provider(new ProviderFactory<>(this, 1));
        this.apiClientProvider = DoubleCheck.provider(new ProviderFactory<>(this, 0));
        this.sessionProvider = DoubleCheck.provider(new ProviderFactory<>(this, 3));
        this.repositoryProvider = DoubleCheck.provider(new ProviderFactory<>(this, 2));
        this.cacheProvider = DoubleCheck.provider(new ProviderFactory<>(this, 5));
        this.trackerProvider = DoubleCheck.provider(new ProviderFactory<>(this, 4));
    }

    @Override
    public final NativeAdMediaContent createScope() {
        return new NativeAdMediaContent(this.selfRef);
    }

    @Override
    public final ImmutableSet getEmptySet() {
        return ImmutableSet.of();
    }

    @Override
    public final HolderState getApiService() {
        // Goes through case 0, which itself asks httpClientProvider for the engine that
        // HolderState wraps.
        return this.apiClientProvider.get();
    }

    public static final class ProviderFactory<T> implements HandlerProvider<T> {
        public final int index;
        public final AppComponent component;

        public ProviderFactory(AppComponent component, int index) {
            this.component = component;
            this.index = index;
        }

        /**
         * Reads the component's provider fields at call time, so it must run only after the
         * constructor has assigned all of them; case 0, for example, calls
         * httpClientProvider.get().
         */
        @Override
        public final T get() {
            AppComponent myApplication = this.component;
            AppContextModule module = myApplication.appContext;
            switch (this.index) {
                case 0:
                    HolderState holderState = new HolderState(myApplication.httpClientProvider.get());
                    return (T) holderState;
                case 1:
                    WrapContext appConfig = myApplication.appConfig;
                    // getClass() throws NullPointerException if the stored WrapContext is null,
                    // before any client setup starts.
                    appConfig.getClass();
                    ClientConfig clientConfig = new ClientConfig<>();
                    clientConfig.install(ReactiveGraph.Plugin, new ProviderSetupAction());


                    MultiLambda builderAction = new MultiLambda(0);
                    Logger logger = LoggerHolder.LOGGER;
                    clientConfig.install(LoggingPlugin.Plugin, new PluginConfigAction(builderAction));

                    ActionCallback callback = new ActionCallback(0);
                    // Wraps the existing engineConfig function together with ActionCallback in a
                    // ConsumerChain and stores it back, so the config keeps the combined function.
                    Function1 previousFunction = clientConfig.engineConfig;
                    ConsumerChain newFunction = new ConsumerChain(previousFunction, callback);
                    clientConfig.engineConfig = newFunction;
                    Unit unit = Unit.INSTANCE;

                    MessageEncoding encoding = new MessageEncoding();
                    // The combined config runs once on a fresh MessageEncoding, which then builds
                    // the ClientEngine shared by the HttpEngine and the completion handler.
                    newFunction.invoke(encoding);
                    final ClientEngine graph = new ClientEngine(encoding);
                    final HttpEngine engine = new HttpEngine(graph, clientConfig);

                    // The engine's coroutine context must hold a CoroutineJob element; getClass()
                    // throws if it is absent, and the cast lets EngineCloseHandler receive the
                    // ClientEngine when that job completes.
                    CoroutineContext.Element element = engine.coroutineContext.get(CoroutineJob.Key.INSTANCE);
                    element.getClass();
                    ((CoroutineJob) element).invokeOnCompletion(new EngineCloseHandler(graph, 0));


                    io.ktor.client.plugins.k.d pluginKey = io.ktor.client.plugins.k.b;
                    // Finds the Ktor plugin instance of class k on the new engine and appends a
                    // ClientInterceptor to its list a before the engine is returned.
                    io.ktor.client.plugins.k plugin = (io.ktor.client.plugins.k) PluginLookup.find(engine);

                    ClientInterceptor interceptor = new ClientInterceptor(3, null);
                    plugin.a.add(interceptor);
                    return (T) engine;
                case 2:
                    // apiClientProvider.get() supplies both the second argument and the
                    // ApiClientWrapper's HolderState; the repository argument comes from the index
                    // 3 provider.
                    return (T) new MicroDramaViewModel(
                            (AppScope) module.appScope,
                            myApplication.apiClientProvider.get(),
                            new ApiClientWrapper((HolderState) myApplication.apiClientProvider.get()),
                            (ContinueWatchRepository) myApplication.sessionProvider.get()
                    );
                case 3:
                    HolderState apiClient = myApplication.apiClientProvider.get();
                    ContinueWatchRepository repository = new ContinueWatchRepository(apiClient);
                    return (T) repository;
                case 4:
                    // Needs the HolderState from index 0 and the RemovedSeriesCache from index 5.
                    return (T) new MicroDramaBookmarkManager(
                            (AppScope) module.appScope,
                            myApplication.apiClientProvider.get(),
                            (RemovedSeriesCache) myApplication.cacheProvider.get()
                    );
                case 5:
                    Object companion = RemovedSeriesCache.Companion;
                    RemovedSeriesCache removedSeriesCache = new RemovedSeriesCache(myApplication.apiClientProvider.get());
                    return (T) removedSeriesCache;
                default:
                    // Any index outside 0 to 5 ends in an AssertionError carrying that index.
                    throw new AssertionError(this.index);
            }
        }
    }
}
