package com.bitmovin.player.base.coroutines;

import kotlin.coroutines.CoroutineContext;

import unnamed.FlowSetter;
import unnamed.ObjectUtils;
import unnamed.ScopeName;
import unnamed.WorkDispatcher;
import unnamed.v42;

public abstract class CoroutineScopes {

    public static final v42 createScope(WorkDispatcher processingContext, String name) {
        return buildScope(processingContext, name);
    }

    private static final v42 buildScope(WorkDispatcher processingContext, String name) {
        CoroutineContext context = processingContext.plus(ObjectUtils.newDefaultInstance());
        // A null name adds no ScopeName element, so the scope is left unnamed.
        CoroutineContext scopeContext = name != null ? context.plus(new ScopeName(name)) : context;
        return FlowSetter.create(scopeContext);
    }
}
