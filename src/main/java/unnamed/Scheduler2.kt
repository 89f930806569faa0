package unnamed

interface Scheduler2 {
    fun dispose()

    /**
     * Interface that builds a scheduler instance.
     */
    interface Factory {
        /**
         * Creates a scheduler instance.
         */
        fun create(request: ScheduleRequest, config: ScheduleConfig): Scheduler2

        companion object {
            /**
             * One shared instance, created with the Factory interface's companion object.
             */
            val DEFAULT = ResultDispatcher.Factory()
        }
    }
}
