/*
 * Coroutine body launched from GuideViewModel: once resumed, it sends a welcome-page button click
 * labelled "Watch First" through the tracking facade, then logs "ONBOARDING_SKIP" with
 * AppEventLogger, both with the view model's context.
 */
package unnamed

import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade

@CoroutineDebugInfo(c = "com.dratatix.tv.lib.v2.presentation.guide.GuideViewModel\$onLaterPlayClicked\$1", f = "GuideViewModel.kt", l = [], m = "invokeSuspend")
internal class OnLaterPlayClickedContinuation(
    val viewmodel: GuideViewModel,
    completion: CoroutineContinuation<*>?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: CoroutineContinuation<*>): CoroutineContinuation<Unit> {
        // Each launch gets a new instance bound to the same view model.
        return OnLaterPlayClickedContinuation(viewmodel, completion) as CoroutineContinuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as LaunchScope, p2 as CoroutineContinuation<*>) as OnLaterPlayClickedContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // A failure passed in is rethrown here, before either event is sent.
        ResultSupport.throwOnFailure(result)
        val facade: TrackingEventFacade = TrackingProvider.getFacade()
        val viewmodel = this.viewmodel
        facade.event_buttonClickWelcomePage(viewmodel.context, "Watch First")
        AppEventLogger.logEvent(viewmodel.context, "ONBOARDING_SKIP")
        return Unit
    }
}
