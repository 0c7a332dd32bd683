package androidx.recyclerview.widget;

import java.util.List;

public final class n_2 {
    /** Removes and returns the element at size + delta (delta -1 = the last one). */
    public static Object a(List<?> list, int delta) {
        return list.remove(list.size() + delta);
    }
}
