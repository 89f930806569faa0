package unnamed

interface Scheduler {
    fun dispose()

    /**
     * Interface that builds a scheduler instance.
     */
    interface Factory {
        /**
         * Creates a scheduler instance.
         */
        fun create(request: ScheduleRequest, config: ScheduleConfig): Scheduler

        companion object {
            /**
             * One shared instance, created with the Factory interface's companion object.
             */
            val DEFAULT = ResultDispatcher.Factory()
        }
    }
}
