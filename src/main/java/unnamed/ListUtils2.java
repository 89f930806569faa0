/*
 * Static helpers that treat null as empty. Each isEmpty overload returns true for null or for a
 * size or length of zero. isNotEmpty, hasItems and hasElements are its negation, so null gives
 * false. The private constructor keeps the class from being instantiated.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Null-safe collection checks, and a drawable lookup shared with the views. */
public final class ListUtils2 {

    private ListUtils2() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static boolean isNotEmpty(Map<?, ?> m) {
        return !isEmpty(m);
    }

    public static boolean isNotEmpty(Object[] a) {
        return !isEmpty(a);
    }

    public static boolean hasItems(Collection<?> c) {
        return !isEmpty(c);
    }

    public static boolean hasElements(Collection<?> c) {
        return !isEmpty(c);
    }

    /** Same size and equal elements in the same order; two nulls are the same. */
    public static boolean isSameList(List<?> a, List<?> b) {
        // Objects.equals handles nulls and then defers to List.equals; for example, [1,2] against
        // [2,1] is false.
        return Objects.equals(a, b);
    }

    /**
     * The same check as isSameList.
     */
    public static boolean isSame(List<?> a, List<?> b) {
        return Objects.equals(a, b);
    }

    public static <T> List<T> listOf(T[] elements) {
        // Arrays.asList returns a fixed-size view over the array: set writes through to the array,
        // while add and remove throw.
        return Arrays.asList(elements);
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        // Lists of zero or one element are left alone and the comparator is never called; a null
        // list throws on size().
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    /** Removes and returns the last element; an empty list throws. */
    public static <T> T removeLast(List<T> list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        // For [a, b, c] this removes index 2 and returns c.
        return list.remove(list.size() - 1);
    }

    public static Drawable getDrawable(Context context, int resId) {
        // Resolves through AppCompatResources rather than Context.getDrawable.
        return AppCompatResources.getDrawable(context, resId);
    }
}
