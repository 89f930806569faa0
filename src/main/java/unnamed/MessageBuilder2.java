/*
 * Builder over a ta message that appends numbers and set contents to its repeated fields. Every
 * add method first calls b$1 and then reads the message from this.b. When the target list's a flag
 * is false, it swaps in a mutable copy before adding, so existing contents are kept and new items
 * go into the copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class MessageBuilder2 extends ads_mobile_sdk.iu0 {
    public MessageBuilder2() {
        super(ads_mobile_sdk.ta.O());
    }

    public final void addNumbers(ArrayList arrayList) {
        // Called before this.b is read, so the message the method works on is the one in place
        // after this call.
        b$1();
        ads_mobile_sdk.ta message = (ads_mobile_sdk.ta) this.b;
        IntFieldList numbers = ads_mobile_sdk.ta.f(message);
        // Replace an immutable list with a mutable copy of twice its size
        if (!((ads_mobile_sdk.j) numbers).a) {
            ads_mobile_sdk.qb1 intList = (ads_mobile_sdk.qb1) numbers;
            // The replacement copy gets capacity twice the current count c; for example, c = 5
            // gives 10.
            ads_mobile_sdk.ta.p(message, intList.a(intList.c * 2));
        }
        int size = arrayList.size();
        int i = 0;
        // Each element must be a gw0; its getNumber value is appended in list order, and any other
        // element type throws ClassCastException.
        while (i < size) {
            Object item = arrayList.get(i);
            i++;
            ads_mobile_sdk.gw0 value = (ads_mobile_sdk.gw0) item;
            // Read from the message on every pass, so additions go into the copy installed above.
            IntFieldList target = ads_mobile_sdk.ta.f(message);
            int number = value.getNumber();
            ((ads_mobile_sdk.qb1) target).b(number);
        }
    }

    public final void addAllItems(Set items) {
        b$1();
        ads_mobile_sdk.ta message = (ads_mobile_sdk.ta) this.b;
        SortedObjectList list = ads_mobile_sdk.ta.c(message);
        if (!((ads_mobile_sdk.j) list).a) {
            ads_mobile_sdk.ta.m(message, ProtoListUtils.mutableCopy(list));
        }
        // The list is fetched again after the possible swap, so a adds the items to the mutable
        // list and not the old one.
        a(items, ads_mobile_sdk.ta.c(message));
    }

    public final void addAllEntries(Set entries) {
        b$1();
        ads_mobile_sdk.ta message = (ads_mobile_sdk.ta) this.b;
        SortedObjectList list = ads_mobile_sdk.ta.d(message);
        if (!((ads_mobile_sdk.j) list).a) {
            ads_mobile_sdk.ta.o(message, ProtoListUtils.mutableCopy(list));
        }
        a(entries, ads_mobile_sdk.ta.d(message));
    }

    public final void addAllKeys(Set keys) {
        b$1();
        ads_mobile_sdk.ta message = (ads_mobile_sdk.ta) this.b;
        SortedObjectList list = ads_mobile_sdk.ta.g(message);
        if (!((ads_mobile_sdk.j) list).a) {
            ads_mobile_sdk.ta.q(message, ProtoListUtils.mutableCopy(list));
        }
        a(keys, ads_mobile_sdk.ta.g(message));
    }

    public final void addAllRanges(Set ranges) {
        b$1();
        ads_mobile_sdk.ta message = (ads_mobile_sdk.ta) this.b;
        SortedObjectList list = ads_mobile_sdk.ta.h(message);
        if (!((ads_mobile_sdk.j) list).a) {
            ads_mobile_sdk.ta.r(message, ProtoListUtils.mutableCopy(list));
        }
        a(ranges, ads_mobile_sdk.ta.h(message));
    }
}
