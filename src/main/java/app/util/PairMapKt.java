/*
 * Builds a Map from a list of ValuePair entries and picks the map type by list size: the shared
 * empty map for zero, an immutable singleton map for one, or an insertion-ordered LinkedHashMap
 * otherwise.
 */
package app.util;

import pairs.ValuePair;
import checks.NullChecks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PairMapKt extends com.bumptech.glide.manager.h_2 {
    public static final Map toMap(ArrayList arrayList) {
        Map result;
        int size = arrayList.size();
        if (size == 0) {
            return EmptyMapSingleton.instance;
        }
        if (size != 1) {
            // The initial capacity is what h_2.b returns for the list size.
            LinkedHashMap linkedHashMap = new LinkedHashMap(com.bumptech.glide.manager.h_2.b(arrayList.size()));
            putAllPairs(arrayList, linkedHashMap);
            result = linkedHashMap;
        } else {
            ValuePair pair = (ValuePair) arrayList.get(0);
            NullChecks.checkParameterNotNull(pair, "pair");
            Map singletonMap = Collections.singletonMap(pair.first, pair.second);
            NullChecks.checkValueNotNull(singletonMap, "singletonMap(pair.first, pair.second)");
            result = singletonMap;
        }
        return result;
    }

    /**
     * Each pair's first becomes a key and its second the value. On a duplicate key the later value
     * wins but the key keeps its first position: [(a,1),(b,2),(a,3)] gives {a=3, b=2}.
     */
    public static final void putAllPairs(ArrayList arrayList, LinkedHashMap linkedHashMap) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ValuePair pair = (ValuePair) it.next();
            linkedHashMap.put(pair.first, pair.second);
        }
    }
}
