/*
 * Caches a value computed by calculation in snapshot records, together with the state objects it
 * read and their nesting levels. Reading value reports the read, then recalculate checks whether
 * the readable record is still valid. If it is valid, the stored dependencies are replayed to the
 * snapshot's read observer; if not, calculation runs again while new reads are collected. Each
 * dependency walk and each recalculation is bracketed by start and done on all
 * DerivedStateObservers.
 */
package unnamed

class DerivedState<T>(
    val calculation: () -> T,
    override val policy: EquivalencePolicy<T>?
) : SnapshotObjectBase(), DerivedStateObject<T> {
    /**
     * One snapshot's cached value. validSnapshotId and validSnapshotWriteCount name the snapshot
     * where the record was last confirmed, dependencies maps each read object to its nesting
     * level, and dependencyHash fingerprints the records those dependencies resolved to.
     */
    class DerivedStateRecord<T>(
        snapshotId: Long
    ) : SnapshotRecord(snapshotId) {
        var validSnapshotId = 0L

        var validSnapshotWriteCount = 0

        var dependencyHash = 0

        var dependencies: ObjectIntHashMap<Any> = ObjectIntMaps.EMPTY

        /**
         * UNSET marks a value that was never computed: isValid rejects such a record, and
         * recalculate skips the policy comparison for it.
         */
        var value: Any? = UNSET

        /**
         * Value, dependencies and hash are copied, but the validity id and write count are not, so
         * the copy has its hash checked on its first isValid call.
         */
        override fun assign(record: SnapshotRecord) {
            val other = record as DerivedStateRecord<*>
            dependencies = other.dependencies
            value = other.value
            dependencyHash = other.dependencyHash
        }

        override fun create(): SnapshotRecord {
            val snapshotId = Snapshots.currentSnapshot().id
            return DerivedStateRecord<T>(snapshotId)
        }

        override fun createWithId(snapshotId: Long): SnapshotRecord {
            return DerivedStateRecord<T>(snapshotId)
        }

        /**
         * Check if this record is valid for the given snapshot.
         */
        fun isValid(
            state: DerivedState<*>,
            snapshot: SnapshotHandle
        ): Boolean {
            var validResult = true
            // A different id or write count means writes may have happened since the last
            // confirmation, so the stored hash must be compared with a fresh one.
            val newSnapshot = synchronized(Snapshots.lock) {
                validSnapshotId != snapshot.id || validSnapshotWriteCount != snapshot.writeCount
            }
            // Example: with a computed value and the same id and write count, the record is valid
            // without hashing; after a write, it stays valid only if the recomputed hash equals
            // dependencyHash.
            if (value !== UNSET && (!newSnapshot || dependencyHash == calculateDependencyHash(state, snapshot))) {
                validResult = true
            } else {
                validResult = false
            }

            // If we got a result and there was a new snapshot, quickly mark this as valid in the
            // current snapshot as running calculateDependencyHash() isn't free. This allows this to
            // to always have the same cost as the assumption its still valid in the common case
            // where the snapshot isn't changing.
            if (validResult && newSnapshot) {
                synchronized(Snapshots.lock) {
                    validSnapshotId = snapshot.id
                    validSnapshotWriteCount = snapshot.writeCount
                }
            }
            return validResult
        }

        /**
         * The hash starts at 7 and mixes in only dependencies stored at level 1, using the record
         * each currently reads. An empty map, or one with no level-1 entries, gives 7.
         */
        fun calculateDependencyHash(state: DerivedState<*>, snapshot: SnapshotHandle): Int {
            val savedDependencies = synchronized(Snapshots.lock) { dependencies }
            var result = 7
            if (savedDependencies.size != 0) {
                val observers = DerivedStateObservers.observers()
                val startContent = observers.content
                val startCount = observers.size
                for (index in 0 until startCount) {
                    (startContent[index] as DerivedStateObserver).start()
                }
                try {
                    val keys = savedDependencies.keys
                    val levels = savedDependencies.values
                    val metadata = savedDependencies.metadata
                    // Metadata packs one control byte per slot, eight per long; lastGroup is the
                    // final group to scan, and a negative value means there are no groups.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        result = 7
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // Groups whose slots are all empty or deleted are skipped.
                            if ((((word.inv() shl 7) and word) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Only the final group scans 7 slots: with group 3 and lastGroup
                                // 3, inv(0) ushr 31 is 1, giving 7; with group 2, inv(-1) ushr 31
                                // is 0, giving 8.
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    // A control byte below 128 marks an occupied slot; the word is
                                    // shifted one byte per slot to reach the next.
                                    if ((word and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val dependency = keys[index] as SnapshotObject
                                        val level = levels[index]
                                        if (level == 1) {
                                            // Read the current value without marking it as read in the current snapshot
                                            // or running observers. Marking it read would cause infinite recursion.
                                            val dependencyRecord: SnapshotRecord = if (dependency is DerivedState<*>) {
                                                @Suppress("UNCHECKED_CAST")
                                                val derived = dependency as DerivedState<Any?>
                                                derived.recalculate(
                                                    Snapshots.readableRecord(derived.currentRecord, snapshot),
                                                    snapshot,
                                                    false,
                                                    derived.calculation
                                                )
                                            } else {
                                                Snapshots.readableRecord(dependency.firstRecord, snapshot)
                                            }
                                            // Both the record's identity and its snapshot id are
                                            // mixed in, so the hash changes when a dependency is
                                            // written to or resolves to another record.
                                            result = (result * 31 + System.identityHashCode(dependencyRecord)) * 31 +
                                                dependencyRecord.snapshotId.hashCode()
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                } finally {
                    // done is called on every observer even if reading a dependency throws,
                    // pairing with the earlier start calls.
                    val doneContent = observers.content
                    val doneCount = observers.size
                    for (index in 0 until doneCount) {
                        (doneContent[index] as DerivedStateObserver).done()
                    }
                }
                return result
            }
            return 7
        }

        companion object {
            @JvmField
            val UNSET = Any()
        }
    }

    /**
     * Head of this object's record chain; prependRecord replaces it, and firstRecord exposes it to
     * the snapshot system.
     */
    var currentRecord = DerivedStateRecord<T>(Snapshots.currentSnapshot().id)

    override val firstRecord: SnapshotRecord
        get() = currentRecord

    /**
     * Unlike the value getter, this neither reports this state to the read observer nor replays
     * its dependencies.
     */
    override fun recordForCurrentSnapshot(): DerivedStateRecord<T> {
        val snapshot = Snapshots.currentSnapshot()
        return recalculate(
            record = Snapshots.readableRecord(currentRecord, snapshot),
            snapshot = snapshot,
            readObserverOfSnapshot = false,
            calculation = calculation
        )
    }

    override fun prependRecord(value: SnapshotRecord) {
        @Suppress("UNCHECKED_CAST")
        currentRecord = value as DerivedStateRecord<T>
    }

    override val value: T
        get() {
            // This state is reported first; recalculate, with readObserverOfSnapshot true, then
            // reports its dependencies as well.
            val readObserver = Snapshots.currentSnapshot().readObserver
            readObserver?.invoke(this)
            val snapshot = Snapshots.currentSnapshot()
            @Suppress("UNCHECKED_CAST")
            return recalculate(
                record = Snapshots.readableRecord(currentRecord, snapshot),
                snapshot = snapshot,
                readObserverOfSnapshot = true,
                calculation = calculation
            ).value as T
        }

    override fun toString(): String {
        val notCalculatedString = "<Not calculated>"
        Snapshots.currentReadable(currentRecord)
        val derivedState = Snapshots.currentReadable(currentRecord)
        // isValid is used rather than recalculate, so toString never runs calculation; a stale or
        // never-computed value prints as <Not calculated>.
        return "DerivedState(value=" +
            (if (derivedState.isValid(this, Snapshots.currentSnapshot())) {
                derivedState.value.toString()
            } else {
                notCalculatedString
            }) +
            ")@" +
            hashCode()
    }

    /**
     * Returns a record holding an up to date value, computing the value again when the given
     * record is no longer valid.
     */
    @Suppress("UNCHECKED_CAST")
    fun recalculate(
        record: DerivedStateRecord<T>,
        snapshot: SnapshotHandle,
        readObserverOfSnapshot: Boolean,
        calculation: () -> T
    ): DerivedStateRecord<T> {
        var result = record
        // Valid path: the same record is returned. If the caller asked, each stored dependency is
        // replayed to the snapshot's read observer, so outer observers see the reads a fresh
        // calculation would make.
        if (record.isValid(this, snapshot)) {
            if (readObserverOfSnapshot) {
                val observers = DerivedStateObservers.observers()
                val startContent = observers.content
                val startCount = observers.size
                for (index in 0 until startCount) {
                    (startContent[index] as DerivedStateObserver).start()
                }
                try {
                    val dependencies = record.dependencies
                    val nestingLevel = DerivedStateObservers.nestingLevel
                    var level = nestingLevel.get()
                    if (level == null) {
                        level = IntHolder(0)
                        nestingLevel.set(level)
                    }
                    val baseLevel = level.value
                    val keys = dependencies.keys
                    val levels = dependencies.values
                    val metadata = dependencies.metadata
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // Groups whose slots are all empty or deleted are skipped.
                            if ((((word.inv() shl 7) and word) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val dependency = keys[index]
                                        val dependencyLevel = levels[index]
                                        val stateObject = dependency as SnapshotObject
                                        // Report the dependency to the snapshot's read observer at its nesting level.
                                        level.value = baseLevel + dependencyLevel
                                        val readObserver = snapshot.readObserver
                                        readObserver?.invoke(stateObject)
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // Puts the caller's nesting level back after the replay.
                    level.value = baseLevel
                } finally {
                    val doneContent = observers.content
                    val doneCount = observers.size
                    for (index in 0 until doneCount) {
                        (doneContent[index] as DerivedStateObserver).done()
                    }
                }
            }
            return record
        }
        // Invalid path: calculation runs under observeReads with a DerivedStateReadObserver given
        // newDependencies and the base level, with the level raised by one.
        val newDependencies = ObjectIntHashMap<Any>()
        val nestingLevel = DerivedStateObservers.nestingLevel
        var level = nestingLevel.get()
        if (level == null) {
            level = IntHolder(0)
            nestingLevel.set(level)
        }
        // Example: a read at top level has baseLevel 0, so calculation runs at level 1, and a
        // derived state read inside it computes at level 2.
        val baseLevel = level.value
        val observers = DerivedStateObservers.observers()
        val startContent = observers.content
        val startCount = observers.size
        for (index in 0 until startCount) {
            (startContent[index] as DerivedStateObserver).start()
        }
        val newValue = try {
            level.value = baseLevel + 1
            val computed = SnapshotHandle.observeReads(
                calculation,
                DerivedStateReadObserver(this, level, newDependencies, baseLevel)
            )
            level.value = baseLevel
            computed
        } catch (e: Throwable) {
            val failedContent = observers.content
            val failedCount = observers.size
            for (index in 0 until failedCount) {
                (failedContent[index] as DerivedStateObserver).done()
            }
            throw e
        }
        val doneContent = observers.content
        val doneCount = observers.size
        for (index in 0 until doneCount) {
            (doneContent[index] as DerivedStateObserver).done()
        }
        // Now that we have calculated we can record the result
        synchronized(Snapshots.lock) {
            val newSnapshot = Snapshots.currentSnapshot()
            val oldValue = record.value
            // When the policy calls the new value equivalent to the computed old one, the record
            // keeps its value and object, and only dependencies and hash are refreshed. With a
            // null policy, an unset old value or a non-equivalent value, a new writable record
            // carries the result.
            if (oldValue !== DerivedStateRecord.UNSET && policy?.equivalent(newValue as T, oldValue as T) == true) {
                record.dependencies = newDependencies
                record.dependencyHash = record.calculateDependencyHash(this, newSnapshot)
            } else {
                val current = currentRecord
                // Snapshots.lock is already held here; the nested synchronized re-enters the same
                // monitor.
                val writable = synchronized(Snapshots.lock) {
                    val created = Snapshots.newWritableRecord(current, this)
                    created.assign(current)
                    created.snapshotId = newSnapshot.id
                    created
                }
                result = writable as DerivedStateRecord<T>
                result.dependencies = newDependencies
                result.dependencyHash = result.calculateDependencyHash(this, newSnapshot)
                result.value = newValue
            }
        }
        val currentLevel = DerivedStateObservers.nestingLevel.get()
        // Only at nesting level 0, with no enclosing calculation running, does the code report
        // initialization and confirm the result for the current snapshot id and write count.
        if (currentLevel != null && currentLevel.value == 0) {
            Snapshots.currentSnapshot().notifyObjectsInitialized()
            synchronized(Snapshots.lock) {
                val newSnapshot = Snapshots.currentSnapshot()
                result.validSnapshotId = newSnapshot.id
                result.validSnapshotWriteCount = newSnapshot.writeCount
            }
            return result
        }
        return result
    }
}
