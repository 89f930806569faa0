/*
 * Holds one provider per injectable object and builds a map that finds view-model providers by
 * string key. Each ProviderFactory carries an integer id, and get switches on it to construct that
 * object from AppComponent inputs and this module's own provider fields. Ids 5 to 12 and 20 are
 * wrapped with ScopedProviders.singleton; other factories read them, and the map leaves them out.
 * The rest build a fresh object on every get. Factories read module fields only inside get, so get
 * must not run before the constructor has assigned them.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Objects;

public final class ProviderModule extends ProviderModuleBase {
    /**
     * The same AppComponent is also passed to every factory; ids 23 and 28 read it through the
     * module instead and reach the same object.
     */
    public final AppComponent component;
    /**
     * Saved-state handle passed to the view models built by ids 2, 19, 23, 24, 27 and 28.
     */
    public final SavedStateHandle application;
    public final ProviderFactory adContainerViewModelProvider;
    public final ProviderFactory browserCategoryViewModelProvider;
    public final ProviderFactory browserShowAllViewModelProvider;
    public final ProviderFactory shortsBrowserViewModelProvider;
    /**
     * The eight wrapped providers from here down are inputs to ids 4 and 18. Both read them
     * through these fields, so whatever reuse the singleton wrapper gives is shared between those
     * two view models.
     */
    public final HandlerProvider<PlayerViewController> playerViewControllerProvider;
    public final HandlerProvider<SubtitleController> subtitleControllerProvider;
    public final HandlerProvider<ParentLockController> parentLockControllerProvider;
    public final HandlerProvider<AdRequestController> adRequestControllerProvider;
    public final HandlerProvider<VipOnlyController> vipOnlyControllerProvider;
    public final HandlerProvider<WatchTimeTracker> watchTimeTrackerProvider;
    public final HandlerProvider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider;
    public final HandlerProvider<VideoTracker> videoTrackerProvider;
    public final ProviderFactory microDramaItemViewModelProvider;
    public final ProviderFactory discoverViewModelProvider;
    public final ProviderFactory errorDialogViewModelProvider;
    public final ProviderFactory guideViewModelProvider;
    public final ProviderFactory inboxViewModelProvider;
    public final ProviderFactory microDramaHomeViewModelProvider;
    public final ProviderFactory mdVodItemViewModelProvider;
    /**
     * Wrapped like the controllers and read by id 19, so pw5 gets its player view model through
     * the wrapper rather than from a direct construction.
     */
    public final HandlerProvider<MicroDramaPlayerViewModel> microDramaPlayerViewModelProvider;
    public final ProviderFactory mdVodViewModelProvider;
    public final ProviderFactory maintenanceDialogViewModelProvider;
    public final ProviderFactory noServiceDialogViewModelProvider;
    public final ProviderFactory offlineDownloadListViewModelProvider;
    public final ProviderFactory webViewStateProvider;
    public final ProviderFactory profileViewModelProvider;
    public final ProviderFactory loginReminderViewModelProvider;
    public final ProviderFactory activityRedirectViewModelProvider;
    public final ProviderFactory welcomeViewModelTabletProvider;

    /**
     * Only stores references and creates factories; nothing is built until get. Assignment order
     * does not matter here because factories read module fields lazily, but every field must be
     * set before any factory's get runs.
     */
    public ProviderModule(AppComponent appComponent, ProviderRegistry registry, SavedStateHandle savedStateHandle) {
        this.component = appComponent;
        this.application = savedStateHandle;
        int i = 0;
        this.adContainerViewModelProvider = new ProviderFactory(appComponent, this, i);
        this.browserCategoryViewModelProvider = new ProviderFactory(appComponent, this, 1);
        this.browserShowAllViewModelProvider = new ProviderFactory(appComponent, this, 2);
        this.shortsBrowserViewModelProvider = new ProviderFactory(appComponent, this, 3);
        // These fields hold the wrapper rather than the bare factory, so every get on them goes
        // through ScopedProviders.singleton.
        this.playerViewControllerProvider = ScopedProviders.singleton(new ProviderFactory(appComponent, this, 5));
        this.subtitleControllerProvider = ScopedProviders.singleton(new ProviderFactory(appComponent, this, 6));
        this.parentLockControllerProvider = ScopedProviders.singleton(new ProviderFactory(appComponent, this, 7));
        this.adRequestControllerProvider = ScopedProviders.singleton(new ProviderFactory(appComponent, this, 8));
        this.vipOnlyControllerProvider = ScopedProviders.singleton(new ProviderFactory(appComponent, this, 9));
        this.watchTimeTrackerProvider = ScopedProviders.singleton(new ProviderFactory(appComponent, this, 10));
        this.videoAnalyticsTrackerProvider = ScopedProviders.singleton(new ProviderFactory(appComponent, this, 11));
        this.videoTrackerProvider = ScopedProviders.singleton(new ProviderFactory(appComponent, this, 12));
        this.microDramaItemViewModelProvider = new ProviderFactory(appComponent, this, 4);
        this.discoverViewModelProvider = new ProviderFactory(appComponent, this, 13);
        this.errorDialogViewModelProvider = new ProviderFactory(appComponent, this, 14);
        this.guideViewModelProvider = new ProviderFactory(appComponent, this, 15);
        this.inboxViewModelProvider = new ProviderFactory(appComponent, this, 16);
        this.microDramaHomeViewModelProvider = new ProviderFactory(appComponent, this, 17);
        this.mdVodItemViewModelProvider = new ProviderFactory(appComponent, this, 18);
        this.microDramaPlayerViewModelProvider = ScopedProviders.singleton(new ProviderFactory(appComponent, this, 20));
        this.mdVodViewModelProvider = new ProviderFactory(appComponent, this, 19);
        this.maintenanceDialogViewModelProvider = new ProviderFactory(appComponent, this, 21);
        this.noServiceDialogViewModelProvider = new ProviderFactory(appComponent, this, 22);
        this.offlineDownloadListViewModelProvider = new ProviderFactory(appComponent, this, 23);
        this.webViewStateProvider = new ProviderFactory(appComponent, this, 24);
        this.profileViewModelProvider = new ProviderFactory(appComponent, this, 25);
        this.loginReminderViewModelProvider = new ProviderFactory(appComponent, this, 26);
        this.activityRedirectViewModelProvider = new ProviderFactory(appComponent, this, 27);
        this.welcomeViewModelTabletProvider = new ProviderFactory(appComponent, this, 28);
    }

    /**
     * Registers 20 providers, matching the expected size. Each key equals the simple or fully
     * qualified name of the class its factory builds; for example, key hy0 leads to id 0, which
     * returns a new hy0. Guava's build throws IllegalArgumentException on a duplicate key, so a
     * new entry needs a key not already used.
     */
    @Override
    public ImmutableMapHolder buildFactoryMap() {
        ImmutableMap.Builder<String, HandlerProvider<?>> builder = ImmutableMap.builderWithExpectedSize(20);
        builder.put("hy0", this.adContainerViewModelProvider);
        builder.put("fz0", this.browserCategoryViewModelProvider);
        builder.put("t11", this.browserShowAllViewModelProvider);
        builder.put("w11", this.shortsBrowserViewModelProvider);
        builder.put("zx2", this.microDramaItemViewModelProvider);
        builder.put("zz2", this.discoverViewModelProvider);
        builder.put("com.dratatix.tv.lib.v2.presentation.error_dialog.b", this.errorDialogViewModelProvider);
        builder.put("ed4", this.guideViewModelProvider);
        builder.put("com.dratatix.tv.lib.v2.presentation.inbox.h", this.inboxViewModelProvider);
        builder.put("com.dratatix.tv.lib.v2.presentation.micro_drama.b", this.microDramaHomeViewModelProvider);
        builder.put("yv5", this.mdVodItemViewModelProvider);
        builder.put("pw5", this.mdVodViewModelProvider);
        builder.put("com.dratatix.tv.lib.v2.presentation.maintenance_dialog.b", this.maintenanceDialogViewModelProvider);
        builder.put("com.dratatix.tv.lib.v2.presentation.no_service_dialog.b", this.noServiceDialogViewModelProvider);
        builder.put("com.dratatix.tv.lib.v2.presentation.offline_download.d", this.offlineDownloadListViewModelProvider);
        builder.put("cb7", this.webViewStateProvider);
        builder.put("com.dratatix.tv.lib.v2.presentation.profile.d", this.profileViewModelProvider);
        builder.put("aq8", this.loginReminderViewModelProvider);
        builder.put("ija", this.activityRedirectViewModelProvider);
        builder.put("hma", this.welcomeViewModelTabletProvider);
        ImmutableMap<String, HandlerProvider<?>> build = builder.build();
        return new ImmutableMapHolder(build);
    }

    @Override
    public ImmutableMap emptyMap() {
        return ImmutableMap.of();
    }

    /**
     * Lazy constructor for one object chosen by id. It keeps the component and the module so get
     * can build the inputs at call time.
     */
    public static final class ProviderFactory<T> implements HandlerProvider<T> {
        public final AppComponent component;
        public final ProviderModule module;
        public final int id;

        public ProviderFactory(AppComponent appComponent, ProviderModule providerModule, int id) {
            this.component = appComponent;
            this.module = providerModule;
            this.id = id;
        }

        /**
         * The casts are unchecked, so the caller's expected type must match the id. A mismatch
         * fails with ClassCastException where the result is used, not here. An id outside 0 to 28
         * throws AssertionError carrying the id.
         */
        @Override
        public final T get() {
            AppComponent appComponent = this.component;
            ProviderModule providerModule = this.module;
            int id = this.id;
            switch (id) {
                case 0:
                    MicroDramaViewModel vm0 = appComponent.repositoryProvider.get();
                    return (T) new hy0(vm0);
                case 1:
                    // The component's context field is cast to AppContext, and any other type
                    // there throws ClassCastException at build time.
                    AppContext context = (AppContext) appComponent.appContext.context;
                    MicroDramaViewModel vm1 = appComponent.repositoryProvider.get();
                    HolderState state = appComponent.apiClientProvider.get();
                    return (T) new fz0(context, vm1, state);
                case 2:
                    SavedStateHandle savedState = providerModule.application;
                    // Helpers such as MediaSourceFactory2 and CustomDns are created new on each
                    // build, unlike the inputs the component provides.
                    MediaSourceFactory2 factory = new MediaSourceFactory2();
                    CustomDns dns = new CustomDns();
                    return (T) new t11(savedState, factory, dns);
                case 3:
                    MicroDramaViewModel vm3 = appComponent.repositoryProvider.get();
                    return (T) new w11(vm3);
                case 4:
                    // Reads the eight wrapped controller providers in the order of zx2's
                    // parameters; the bookmark manager from the component comes last.
                    PlayerViewController pvc = providerModule.playerViewControllerProvider.get();
                    SubtitleController sub = providerModule.subtitleControllerProvider.get();
                    ParentLockController pl = providerModule.parentLockControllerProvider.get();
                    AdRequestController ad = providerModule.adRequestControllerProvider.get();
                    VipOnlyController vip = providerModule.vipOnlyControllerProvider.get();
                    WatchTimeTracker wtt = providerModule.watchTimeTrackerProvider.get();
                    VideoAnalyticsTracker vat = providerModule.videoAnalyticsTrackerProvider.get();
                    VideoTracker vt = providerModule.videoTrackerProvider.get();
                    MicroDramaBookmarkManager mdbm = appComponent.trackerProvider.get();
                    return (T) new zx2(pvc, sub, pl, ad, vip, wtt, vat, vt, mdbm);
                case 5:
                    // Ids 5 to 12 are reached only through the singleton wrappers. Ids 5 and 6
                    // need the app context, while 7 to 12 take no arguments.
                    AppContext c5 = (AppContext) appComponent.appContext.context;
                    return (T) new PlayerViewController(c5);
                case 6:
                    AppContext c6 = (AppContext) appComponent.appContext.context;
                    return (T) new SubtitleController(c6);
                case 7:
                    return (T) new ParentLockController();
                case 8:
                    return (T) new AdRequestController();
                case 9:
                    return (T) new VipOnlyController();
                case 10:
                    return (T) new WatchTimeTracker();
                case 11:
                    return (T) new VideoAnalyticsTracker();
                case 12:
                    return (T) new VideoTracker();
                case 13:
                    RemovedSeriesCache cache13 = appComponent.cacheProvider.get();
                    MicroDramaBookmarkManager mdbm13 = appComponent.trackerProvider.get();
                    return (T) new zz2(cache13, mdbm13);
                case 14:
                    MediaSourceFactory2 f14 = new MediaSourceFactory2();
                    // Ids 14, 15, 21, 22 and 26 each need only a fresh MediaSourceFactory2.
                    return (T) new com.dratatix.tv.lib.v2.presentation.error_dialog.b(f14);
                case 15:
                    MediaSourceFactory2 f15 = new MediaSourceFactory2();
                    return (T) new ed4(f15);
                case 16:
                    AppContext c16 = (AppContext) appComponent.appContext.context;
                    MediaSourceFactory2 f16 = new MediaSourceFactory2();
                    return (T) new com.dratatix.tv.lib.v2.presentation.inbox.h(c16, f16);
                case 17:
                    MicroDramaBookmarkManager mdbm17 = appComponent.trackerProvider.get();
                    MicroDramaViewModel vm17 = appComponent.repositoryProvider.get();
                    return (T) new com.dratatix.tv.lib.v2.presentation.micro_drama.b(mdbm17, vm17);
                case 18:
                    // Uses the same eight controller providers as id 4 but places the two watch
                    // repositories after the watch-time tracker, so the argument order differs
                    // from zx2's.
                    PlayerViewController pvc18 = providerModule.playerViewControllerProvider.get();
                    SubtitleController sub18 = providerModule.subtitleControllerProvider.get();
                    ParentLockController pl18 = providerModule.parentLockControllerProvider.get();
                    AdRequestController ad18 = providerModule.adRequestControllerProvider.get();
                    VipOnlyController vip18 = providerModule.vipOnlyControllerProvider.get();
                    WatchTimeTracker wtt18 = providerModule.watchTimeTrackerProvider.get();
                    HolderState state18 = appComponent.apiClientProvider.get();
                    // A new WatchHistoryRepository is built on each call around the API client
                    // state, while ContinueWatchRepository comes from the component.
                    WatchHistoryRepository whr18 = new WatchHistoryRepository(state18);
                    ContinueWatchRepository cwr18 = appComponent.sessionProvider.get();
                    VideoAnalyticsTracker vat18 = providerModule.videoAnalyticsTrackerProvider.get();
                    VideoTracker vt18 = providerModule.videoTrackerProvider.get();
                    return (T) new yv5(pvc18, sub18, pl18, ad18, vip18, wtt18, whr18, cwr18, vat18, vt18);
                case 19:
                    AppContext c19 = (AppContext) appComponent.appContext.context;
                    SavedStateHandle s19 = providerModule.application;
                    MediaSourceFactory2 f19 = new MediaSourceFactory2();
                    HolderState state19 = appComponent.apiClientProvider.get();
                    RemovedSeriesCache cache19 = appComponent.cacheProvider.get();
                    ContinueWatchRepository cwr19 = appComponent.sessionProvider.get();
                    // The player view model comes from the wrapped id 20 provider rather than
                    // being constructed here.
                    MicroDramaPlayerViewModel mpvm = providerModule.microDramaPlayerViewModelProvider.get();
                    return (T) new pw5(c19, s19, f19, state19, cache19, cwr19, mpvm);
                case 20:
                    HolderState state20 = appComponent.apiClientProvider.get();
                    RemovedSeriesCache cache20 = appComponent.cacheProvider.get();
                    return (T) new MicroDramaPlayerViewModel(state20, cache20);
                case 21:
                    MediaSourceFactory2 f21 = new MediaSourceFactory2();
                    return (T) new com.dratatix.tv.lib.v2.presentation.maintenance_dialog.b(f21);
                case 22:
                    MediaSourceFactory2 f22 = new MediaSourceFactory2();
                    return (T) new com.dratatix.tv.lib.v2.presentation.no_service_dialog.b(f22);
                case 23:
                    SavedStateHandle s23 = providerModule.application;
                    AppComponent comp23 = providerModule.component;
                    // Apart from the saved state and the DownloadSettings instance, each
                    // collaborator of this view model is created new on each call.
                    DownloadQueue queue23 = new DownloadQueue();
                    DownloadConfig cfg23 = comp23.httpConfig;
                    // Fails fast with NullPointerException if the component's httpConfig is null.
                    cfg23.getClass();
                    DownloadSettings ds23 = DownloadSettings.getInstance();
                    // requireNonNull throws before the wrapper is built if
                    // DownloadSettings.getInstance returns null.
                    DownloadManagerWrapper mgr23 = new DownloadManagerWrapper(Objects.requireNonNull(ds23));
                    StorageConfig sc23 = comp23.storage;
                    // The same fail-fast null check, applied to the component's storage config.
                    sc23.getClass();
                    DatabaseHelper db23 = DbFactory.create();
                    DownloadPreferenceStore dps23 = new DownloadPreferenceStore(db23);
                    ToastHelper toast23 = new ToastHelper();
                    MediaSourceFactory2 f23 = new MediaSourceFactory2();
                    return (T) new com.dratatix.tv.lib.v2.presentation.offline_download.d(s23, queue23, mgr23, dps23, toast23, f23);
                case 24:
                    SavedStateHandle s24 = providerModule.application;
                    return (T) new cb7(s24);
                case 25:
                    // The three profile helpers are created new on each call; the context and a
                    // fresh MediaSourceFactory2 complete the inputs.
                    ProfileDataSource src25 = new ProfileDataSource();
                    ProfileSettings settings25 = new ProfileSettings();
                    ProfileHelper helper25 = new ProfileHelper();
                    AppContext c25 = (AppContext) appComponent.appContext.context;
                    MediaSourceFactory2 f25 = new MediaSourceFactory2();
                    return (T) new com.dratatix.tv.lib.v2.presentation.profile.d(src25, settings25, helper25, c25, f25);
                case 26:
                    MediaSourceFactory2 f26 = new MediaSourceFactory2();
                    return (T) new aq8(f26);
                case 27:
                    SavedStateHandle s27 = providerModule.application;
                    return (T) new ija(s27);
                case 28:
                    // The context is read here through the module's component and below through
                    // the factory's component. Both are the AppComponent given to the
                    // ProviderModule constructor.
                    AppContext c28m = (AppContext) providerModule.component.appContext.context;
                    ApiConfigHelper cfg28 = new ApiConfigHelper(c28m);
                    SearchHistoryStore hist28 = new SearchHistoryStore();
                    PreferenceHelper pref28 = new PreferenceHelper();
                    ProfileSettings ps28 = new ProfileSettings();
                    LanguageSettings ls28 = new LanguageSettings();
                    SessionManager sm28 = new SessionManager();
                    HomeIndexUseCase home28 = new HomeIndexUseCase();
                    ContentFilter cf28 = new ContentFilter();
                    ResourceProvider rp28 = new ResourceProvider();
                    ContinueWatchRepository cwr28 = appComponent.sessionProvider.get();
                    SavedStateHandle s28 = providerModule.application;
                    AppContext c28 = (AppContext) appComponent.appContext.context;
                    // Null checks on the continue-watch repository and the saved state, so a
                    // missing input fails here rather than inside hma.
                    cwr28.getClass();
                    s28.getClass();
                    return (T) new hma(cfg28, hist28, pref28, ps28, ls28, sm28, home28, cf28, rp28, cwr28, s28, c28);
                default:
                    // Reached only when a factory was constructed with an id this switch does not
                    // handle.
                    throw new AssertionError(id);
            }
        }
    }
}
