/*
 * Turns the logger's pending events into batches and passes each finished batch to logger.a. First
 * a copy of logger.q is taken while holding logger.n. Then the pending list is copied and cleared
 * while holding logger.o. Each event becomes one entry holding its three long values, an optional
 * label and a success or fail status, plus the exception class name and stack trace for failures.
 * A batch is sent once it holds logger.g entries, and whatever is left is sent after the loop.
 */
package unnamed;

import ads_mobile_sdk.am2;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;

public final class AdStatsUploadTask implements Runnable {
   public final ads_mobile_sdk.qm1 logger;

   public AdStatsUploadTask(ads_mobile_sdk.qm1 logger) {
      this.logger = logger;
   }

   @Override
   public final void run() {
      ads_mobile_sdk.qm1 logger = this.logger;
      ads_mobile_sdk.iu0 batchBuilder;
      // Copy the template batch builder
      synchronized (logger.n) {
         ads_mobile_sdk.iu0 template = logger.q;
         ads_mobile_sdk.iu0 copy = (ads_mobile_sdk.iu0) template.a.a(5, null);
         boolean mutable = template.b.j();
         ads_mobile_sdk.ku0 message = template.b;
         // When the template's message reports j() as true, k() is called on it and the field is
         // read again, so the copy gets the message as it stands after that call.
         if (mutable) {
            message.k();
            message = template.b;
         }
         copy.b = message;
         batchBuilder = (EventBatchBuilder) copy;
      }

      ImmutableList pending;
      synchronized (logger.o) {
         // The copy, the clear and the reset of s all happen while logger.o is held, so they form
         // one step for any other code that also holds that monitor.
         pending = ImmutableList.copyOf(logger.r);
         logger.r.clear();
         logger.s = false;
      }

      Iterator iterator = pending.iterator();
      int count = 0;
      while (iterator.hasNext()) {
         ads_mobile_sdk.pm1 event = (ads_mobile_sdk.pm1) iterator.next();
         // Flush the batch once it is full
         if (count >= logger.g) {
            logger.a((ads_mobile_sdk.t7) batchBuilder.a());
            batchBuilder.b$1();
            ads_mobile_sdk.t7 batch = (ads_mobile_sdk.t7) batchBuilder.b;
            ads_mobile_sdk.t7.p(batch, am2.e);
            count = 0;
         }

         // Each field is set after b$1() on the entry builder. Then em1.d is called with em1.c's
         // value ORed with one bit: 1 for event.a, 2 for event.b, 0x20 for event.e, and 4 for the
         // status.
         ads_mobile_sdk.iu0 entryBuilder = ads_mobile_sdk.em1.o();
         long first = event.a;
         entryBuilder.b$1();
         ads_mobile_sdk.em1 entry = (ads_mobile_sdk.em1) entryBuilder.b;
         ads_mobile_sdk.em1.d(entry, ads_mobile_sdk.em1.c(entry) | 1);
         ads_mobile_sdk.em1.g(entry, first);

         long second = event.b;
         entryBuilder.b$1();
         ads_mobile_sdk.em1 entry2 = (ads_mobile_sdk.em1) entryBuilder.b;
         ads_mobile_sdk.em1.d(entry2, ads_mobile_sdk.em1.c(entry2) | 2);
         ads_mobile_sdk.em1.h(entry2, second);

         long third = event.e;
         entryBuilder.b$1();
         ads_mobile_sdk.em1 entry3 = (ads_mobile_sdk.em1) entryBuilder.b;
         ads_mobile_sdk.em1.d(entry3, ads_mobile_sdk.em1.c(entry3) | 0x20);
         ads_mobile_sdk.em1.f(entry3, third);

         String label = event.d;
         if (label != null) {
            entryBuilder.b$1();
            ((ads_mobile_sdk.em1) entryBuilder.b).b(label);
         }

         Throwable error = event.c;
         // A null event.c gives STATUS_SUCCESS, and any throwable gives STATUS_FAIL.
         ads_mobile_sdk.ua3 status = error == null ? ads_mobile_sdk.ua3.STATUS_SUCCESS : ads_mobile_sdk.ua3.STATUS_FAIL;
         entryBuilder.b$1();
         ads_mobile_sdk.em1 entry4 = (ads_mobile_sdk.em1) entryBuilder.b;
         ads_mobile_sdk.em1.i(entry4, status.a);
         ads_mobile_sdk.em1.d(entry4, ads_mobile_sdk.em1.c(entry4) | 4);

         if (error != null) {
            String name = error.getClass().getName();
            entryBuilder.b$1();
            ((ads_mobile_sdk.em1) entryBuilder.b).c(name);

            String stackTrace;
            // The stack trace is printed into a StringWriter. If closing the writers throws
            // IOException, the entry gets an empty trace.
            try (StringWriter stringWriter = new StringWriter();
                 PrintWriter printWriter = new PrintWriter(stringWriter)) {
               error.printStackTrace(printWriter);
               stackTrace = stringWriter.toString();
            } catch (IOException e) {
               stackTrace = "";
            }
            entryBuilder.b$1();
            ((ads_mobile_sdk.em1) entryBuilder.b).d(stackTrace);
         }

         ads_mobile_sdk.em1 built = (ads_mobile_sdk.em1) entryBuilder.a();
         batchBuilder.b$1();
         ((ads_mobile_sdk.t7) batchBuilder.b).a(built);
         count++;
      }

      // This is skipped when the last send left nothing behind, so an empty pending list sends no
      // batch at all.
      if (count > 0) {
         logger.a((ads_mobile_sdk.t7) batchBuilder.a());
         batchBuilder.b$1();
         ads_mobile_sdk.t7 batch = (ads_mobile_sdk.t7) batchBuilder.b;
         ads_mobile_sdk.t7.p(batch, am2.e);
      }
   }
}
