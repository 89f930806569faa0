/*
 * Dispatches pending work to a list of schedulers. Between workDatabase.b() and a finally-guarded
 * workDatabase.l(), it reads two batches of eligible work, stamps each with the current time, and
 * reads work meant for other schedulers. Afterwards the merged batches go to each scheduler whose
 * isRunning is true, and the other list to each whose isRunning is false.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.List;

public final class WorkSchedulerHelper {
    public static final String TAG = Logger2.createTag("Schedulers");

    /**
     * One time is read per call, so every spec in the list gets the same value; an empty list
     * writes nothing.
     */
    public static void updateScheduledTime(WorkSpecAccess dao, GifDrawableEncoder gifDrawableEncoder, List<EventListener2> workSpecs) {
        if (workSpecs.size() > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            Iterator<EventListener2> it = workSpecs.iterator();
            while (it.hasNext()) {
                dao.markScheduled(currentTimeMillis, it.next().id);
            }
        }
    }

    public static void scheduleWorkSpecs(androidx.work.a configuration, WorkDatabase workDatabase, List<EventSink> list) {
        // A null or empty scheduler list returns before the database is touched.
        if (list == null || list.size() == 0) {
            return;
        }
        WorkSpecAccess dao = workDatabase.w();
        workDatabase.b();
        List<EventListener2> moreWork;
        List<EventListener2> otherWork;
        try {
            List<EventListener2> workToSchedule = dao.getWorkToSchedule();
            updateScheduledTime(dao, configuration.d, workToSchedule);
            moreWork = dao.getMoreWorkToSchedule();
            updateScheduledTime(dao, configuration.d, moreWork);
            // The first batch is appended after the second, so running schedulers receive both in
            // one array.
            moreWork.addAll(workToSchedule);
            otherWork = dao.getWorkForOtherSchedulers();
            workDatabase.p();
        } finally {
            // l() runs even when a query throws, while p() is reached only when every step above
            // succeeds.
            workDatabase.l();
        }
        if (moreWork.size() > 0) {
            EventListener2[] eqas = (EventListener2[]) moreWork.toArray(new EventListener2[moreWork.size()]);
            for (EventSink eventSink : list) {
                if (eventSink.isRunning()) {
                    eventSink.submitEvents(eqas);
                }
            }
        }
        if (otherWork.size() > 0) {
            EventListener2[] eqas2 = (EventListener2[]) otherWork.toArray(new EventListener2[otherWork.size()]);
            for (EventSink eventSink2 : list) {
                if (!eventSink2.isRunning()) {
                    eventSink2.submitEvents(eqas2);
                }
            }
        }
    }
}
