package obvatia.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class ABSCollectionsUtils {

    private ABSCollectionsUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /** A new list without the repeated (equal) elements, in the order of first appearance. */
    public static <T> List<T> removeDuplicates(List<T> list) {
        // Keeps the first of equal elements, by equals and hashCode: [a, b, a, c] gives [a, b, c].
        // Null stays null.
        return list == null ? null : new ArrayList<>(new LinkedHashSet<>(list));
    }

    /** A new list holding the same elements. */
    public static <T> List<T> cloneList(List<T> list) {
        // A shallow copy: the elements themselves are shared. Null stays null.
        return list == null ? null : new ArrayList<>(list);
    }

    /** Whether the list holds an element that the comparator finds equal to element. */
    public static <T> boolean contains(Collection<? extends T> list, T element, Comparator<? super T> comparator) {
        // A null collection gives false without calling the comparator. A null element is passed
        // to the comparator as it is.
        if (list != null) {
            for (T t : list) {
                if (comparator.compare(t, element) == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
