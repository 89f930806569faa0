package unnamed

internal fun executeAsync(
    factory: ApiServiceFactory,
    name: String,
    executor: TaskExecutor,
    block: () -> Unit
): TaskHandle {
    val state = StateLiveData(TaskStates.initial)
    val completer = FutureCallbacks.Completer<Any?>()
    val future = FutureCallbacks.ResultFuture(completer)
    completer.future = future
    // The completer is tagged with the resolver type until the work has been handed over.
    completer.tag = TaskResolver::class.java
    try {
        val runnable = TracedRunnable(factory, name, block, state, completer)
        (executor as TaskExecutorImpl).execute(runnable)
        completer.tag = Unit
    } catch (e: Exception) {
        future.setException(e)
    }
    return TaskHandle()
}
