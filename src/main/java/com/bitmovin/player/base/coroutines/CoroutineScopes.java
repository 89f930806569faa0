/*
 * Builds a coroutine scope on a given dispatcher, backed by a SupervisorJob and optionally named.
 */
package com.bitmovin.player.base.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public abstract class CoroutineScopes {

    public static final CoroutineScope createScope(CoroutineDispatcher processingContext, String name) {
        return buildScope(processingContext, name);
    }

    private static final CoroutineScope buildScope(CoroutineDispatcher processingContext, String name) {
        // Because the job is a SupervisorJob, a failing child coroutine does not cancel its
        // siblings or the scope itself.
        CoroutineContext context = processingContext.plus(SupervisorKt.SupervisorJob(null));
        // A null name leaves the context without a CoroutineName element; it is not replaced by a
        // default name.
        CoroutineContext scopeContext = name != null ? context.plus(new CoroutineName(name)) : context;
        return CoroutineScopeKt.CoroutineScope(scopeContext);
    }
}
