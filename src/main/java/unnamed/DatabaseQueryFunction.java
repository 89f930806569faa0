/*
 * One Function1 whose branch is fixed by kind: 0 returns a ValueHolder's value, 1 wraps a Map in a
 * new SessionRegistry, and any other value runs a workspec query on a SupportDatabase. The query
 * path prepares a statement and resolves every column index once. It then steps through the rows,
 * turning integer codes and blobs into typed values through WorkStateResolver, and builds one
 * EventListener2 per row. The statement is closed in a finally block. The caller must pass the
 * object type that matches kind, or the cast throws ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class DatabaseQueryFunction implements Function1 {
    /**
     * The branch selector is set once at construction and read on every invoke.
     */
    public final int kind;

    public DatabaseQueryFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        int i = this.kind;
        // Any kind other than 0 or 1, negative values included, reaches the database query.
        if (i != 0) {
            if (i != 1) {
                SupportDatabase it = (SupportDatabase) object;
                // The SQL fixes both filters: state must be 0 and schedule_requested_at must not
                // be -1, so every row read below has scheduleRequestedAt other than -1.
                SupportStatement compileStatement = it.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1");
                try {
                    // Indices are resolved by name before the loop, so each row is read by
                    // position only; the finally block still closes the statement if a lookup
                    // fails.
                    int columnIndexOrThrow = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "id");
                    int columnIndexOrThrow2 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "state");
                    int columnIndexOrThrow3 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "worker_class_name");
                    int columnIndexOrThrow4 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "input_merger_class_name");
                    int columnIndexOrThrow5 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "input");
                    int columnIndexOrThrow6 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "output");
                    int columnIndexOrThrow7 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "initial_delay");
                    int columnIndexOrThrow8 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "interval_duration");
                    int columnIndexOrThrow9 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "flex_duration");
                    int columnIndexOrThrow10 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "run_attempt_count");
                    int columnIndexOrThrow11 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "backoff_policy");
                    int columnIndexOrThrow12 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "backoff_delay_duration");
                    int columnIndexOrThrow13 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "last_enqueue_time");
                    int columnIndexOrThrow14 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "minimum_retention_duration");
                    int columnIndexOrThrow15 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "schedule_requested_at");
                    int columnIndexOrThrow16 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "run_in_foreground");
                    int columnIndexOrThrow17 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "out_of_quota_policy");
                    int columnIndexOrThrow18 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "period_count");
                    int columnIndexOrThrow19 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "generation");
                    int columnIndexOrThrow20 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "next_schedule_time_override");
                    int columnIndexOrThrow21 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "next_schedule_time_override_generation");
                    int columnIndexOrThrow22 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "stop_reason");
                    int columnIndexOrThrow23 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "trace_tag");
                    int columnIndexOrThrow24 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "backoff_on_system_interruptions");
                    int columnIndexOrThrow25 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "required_network_type");
                    int columnIndexOrThrow26 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "required_network_request");
                    int columnIndexOrThrow27 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "requires_charging");
                    int columnIndexOrThrow28 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "requires_device_idle");
                    int columnIndexOrThrow29 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "requires_battery_not_low");
                    int columnIndexOrThrow30 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "requires_storage_not_low");
                    int columnIndexOrThrow31 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "trigger_content_update_delay");
                    int columnIndexOrThrow32 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "trigger_max_content_delay");
                    int columnIndexOrThrow33 = ConcurrencyUtils.getColumnIndexOrThrow(compileStatement, "content_uri_triggers");
                    // When no row matches, this empty list is returned, not null.
                    ArrayList<EventListener2> arrayList = new ArrayList();
                    // The loop ends when step returns false, after the last row.
                    while (compileStatement.step()) {
                        String id = compileStatement.getText(columnIndexOrThrow);
                        // State, backoff policy, quota policy and network type are stored as
                        // integer codes and mapped to enums through WorkStateResolver.
                        WorkSpecState state = WorkStateResolver.toState((int) compileStatement.getLong(columnIndexOrThrow2));
                        String workerClassName = compileStatement.getText(columnIndexOrThrow3);
                        String inputMergerClassName = compileStatement.getText(columnIndexOrThrow4);
                        androidx.work.b input = androidx.work.b.b_4;
                        input = androidx.work.b.b_2.a(compileStatement.getBlob(columnIndexOrThrow5));
                        androidx.work.b output = androidx.work.b.b_2.a(compileStatement.getBlob(columnIndexOrThrow6));
                        long initialDelay = compileStatement.getLong(columnIndexOrThrow7);
                        long intervalDuration = compileStatement.getLong(columnIndexOrThrow8);
                        long flexDuration = compileStatement.getLong(columnIndexOrThrow9);
                        // A long is narrowed to int by the cast, so a stored value outside the int
                        // range wraps rather than failing.
                        int runAttemptCount = (int) compileStatement.getLong(columnIndexOrThrow10);
                        BackoffMode backoffPolicy = WorkStateResolver.toBackoffMode((int) compileStatement.getLong(columnIndexOrThrow11));
                        long backoffDelayDuration = compileStatement.getLong(columnIndexOrThrow12);
                        long lastEnqueueTime = compileStatement.getLong(columnIndexOrThrow13);
                        long minimumRetentionDuration = compileStatement.getLong(columnIndexOrThrow14);
                        long scheduleRequestedAt = compileStatement.getLong(columnIndexOrThrow15);
                        // Integer flag columns mean true for any non-zero value; 1 gives true and
                        // 0 gives false.
                        boolean runInForeground = ((int) compileStatement.getLong(columnIndexOrThrow16)) != 0;
                        QuotaPolicy outOfQuotaPolicy = WorkStateResolver.toQuotaPolicy((int) compileStatement.getLong(columnIndexOrThrow17));
                        int periodCount = (int) compileStatement.getLong(columnIndexOrThrow18);
                        int generation = (int) compileStatement.getLong(columnIndexOrThrow19);
                        long nextScheduleTimeOverride = compileStatement.getLong(columnIndexOrThrow20);
                        int nextScheduleTimeOverrideGeneration = (int) compileStatement.getLong(columnIndexOrThrow21);
                        int stopReason = (int) compileStatement.getLong(columnIndexOrThrow22);
                        // isNull is checked first, so a SQL NULL trace_tag stays null instead of
                        // being read as text.
                        String traceTag = compileStatement.isNull(columnIndexOrThrow23) ? null : compileStatement.getText(columnIndexOrThrow23);
                        // This column has three states: NULL gives a null Boolean, 0 gives false,
                        // and any other value gives true.
                        Number interruptionsFlag = compileStatement.isNull(columnIndexOrThrow24) ? null : Integer.valueOf((int) compileStatement.getLong(columnIndexOrThrow24));
                        Boolean backoffOnSystemInterruptions = interruptionsFlag != null ? Boolean.valueOf(interruptionsFlag.intValue() != 0) : null;
                        NetworkType requiredNetworkType = WorkStateResolver.toNetworkType((int) compileStatement.getLong(columnIndexOrThrow25));
                        NetworkRequestData requiredNetworkRequest = WorkStateResolver.toNetworkRequest(compileStatement.getBlob(columnIndexOrThrow26));
                        // The last nine columns are grouped into one NetworkConstraints: the
                        // decoded network request and type, four requirement flags (non-zero means
                        // true), two trigger delays and the decoded content-URI triggers.
                        NetworkConstraints networkConstraints = new NetworkConstraints(requiredNetworkRequest, requiredNetworkType, ((int) compileStatement.getLong(columnIndexOrThrow27)) != 0, ((int) compileStatement.getLong(columnIndexOrThrow28)) != 0, ((int) compileStatement.getLong(columnIndexOrThrow29)) != 0, ((int) compileStatement.getLong(columnIndexOrThrow30)) != 0, compileStatement.getLong(columnIndexOrThrow31), compileStatement.getLong(columnIndexOrThrow32), WorkStateResolver.toContentUriTriggers(compileStatement.getBlob(columnIndexOrThrow33)));
                        // The argument order must match the EventListener2 constructor;
                        // networkConstraints goes between flexDuration and runAttemptCount, not at
                        // the end.
                        arrayList.add(new EventListener2(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, networkConstraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                    }
                    // The return happens inside try, so the statement is closed after the list is
                    // fully built.
                    return arrayList;
                } finally {
                    // This runs on a normal return and also when reading a row throws.
                    compileStatement.close();
                }
            } else {
                // Kind 1 passes the given map straight to a new SessionRegistry.
                Map it2 = (Map) object;
                return new SessionRegistry(it2);
            }
        } else {
            // Kind 0 returns the holder's value field unchanged.
            ValueHolder it3 = (ValueHolder) object;
            return it3.value;
        }
    }
}
