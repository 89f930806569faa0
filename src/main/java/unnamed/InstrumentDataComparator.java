/*
 * Orders InstrumentData records by delegating to ANRHandler.a; both arguments must be
 * InstrumentData, so sorting a mixed list throws.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;

import java.util.Comparator;

public final class InstrumentDataComparator implements Comparator {
    @Override
    public final int compare(final Object object, final Object o) {
        return ANRHandler.a((InstrumentData)object, (InstrumentData)o);
    }
}
