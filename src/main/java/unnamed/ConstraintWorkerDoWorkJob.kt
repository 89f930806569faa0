/*
 * Returns whatever calling c on the given ConstraintTrackingWorker yields.
 */
package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker

/**
 * doWork 的协程体：执行受约束跟踪的工作并返回其结果。
 */
suspend fun runConstraintTrackingWork(worker: ConstraintTrackingWorker): Any? {
    return worker.c()
}
