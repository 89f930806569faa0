/*
 * Suspend lambdas for startup. WelcomeInitCoroutine runs without suspending: it requests remote
 * config, opens the database, and copies a legacy device id into PreferenceStore once. It then
 * launches StartupCoroutine and LaunchSequenceCoroutine in the view model's scope on l13.a. Each
 * of those two calls one suspending view-model method and uses label as a two-state machine, so a
 * resume returns Unit without calling the method again.
 */
package unnamed

import android.content.Context

@Suppress("UNCHECKED_CAST")
class WelcomeInitCoroutine(
    completion: o32<Any?>?,
    @JvmField val viewModel: WelcomeViewModel
) : da9(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * create ignores value and captures only the view model, so each invoke runs a fresh instance.
     */
    override fun create(value: Any?, completion: o32<*>): o32<Unit> {
        return WelcomeInitCoroutine(completion as o32<Any?>, viewModel) as o32<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as v42, completion as o32<*>) as WelcomeInitCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        q68.b(result)
        val viewModel = this.viewModel
        RemoteConfigManager2.INSTANCE.getRemoteConfig(viewModel)
        DatabaseHolder.open()

        // Copy the device id from the old preferences file once
        if (!PreferenceStore.getBoolean("vuclip_user_data_transfer_done", false)) {
            val prefs = BaseApplication.instance.getSharedPreferences(
                "com.vuclip.viu_preferences", Context.MODE_PRIVATE
            )
            // A missing legacy value is copied as an empty string, because getString defaults to
            // "".
            val deviceId = prefs.getString("device_id", "")
            PreferenceStore.putString("vu_device_id", deviceId)
            // Since the flag is written last, the copy is tried again on the next start if an
            // earlier step throws.
            PreferenceStore.putBoolean("vuclip_user_data_transfer_done", true)
        }

        val dispatcher = l13.a
        // Neither launch waits for the other; both are started before this lambda returns Unit.
        c31.c(y9a.b(viewModel), dispatcher, null, StartupCoroutine(null, viewModel), 2)
        c31.c(y9a.b(viewModel), dispatcher, null, LaunchSequenceCoroutine(null, viewModel), 2)
        return Unit
    }
}

@Suppress("UNCHECKED_CAST")
class StartupCoroutine(
    completion: o32<Any?>?,
    @JvmField val viewModel: WelcomeViewModel
) : da9(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first run, 1 once startup has been called.
     */
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: o32<*>): o32<Unit> {
        return StartupCoroutine(completion as o32<Any?>, viewModel) as o32<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as v42, completion as o32<*>) as StartupCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = x42.COROUTINE_SUSPENDED
        val label = this.label
        // Label 1 is a resume after startup suspended; the result goes through q68.b and the
        // method returns Unit.
        if (label != 0) {
            if (label != 1) {
                // Any other label means a resume without a prior invoke, so w93.a gets the message
                // and null is returned.
                w93.a("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            q68.b(result)
        } else {
            q68.b(result)
            // Set before the call so that a later resume takes the first branch.
            this.label = 1
            if (viewModel.startup(this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}

/**
 * Uses the same two-state label scheme as StartupCoroutine, but around runLaunchSequence.
 */
@Suppress("UNCHECKED_CAST")
class LaunchSequenceCoroutine(
    completion: o32<Any?>?,
    @JvmField val viewModel: WelcomeViewModel
) : da9(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    override fun create(value: Any?, completion: o32<*>): o32<Unit> {
        return LaunchSequenceCoroutine(completion as o32<Any?>, viewModel) as o32<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as v42, completion as o32<*>) as LaunchSequenceCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = x42.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                w93.a("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            q68.b(result)
        } else {
            q68.b(result)
            this.label = 1
            if (viewModel.runLaunchSequence(this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
