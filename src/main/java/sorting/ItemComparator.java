package sorting;

import java.io.File;
import java.util.Comparator;

/** Orders saved drawing paths newest first (last modified, then name, both descending). */
public final class ItemComparator implements Comparator<String> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(String a, String b) {
        int byTime = Long.compare(new File(b).lastModified(), new File(a).lastModified());
        return byTime != 0 ? byTime : b.compareTo(a);
    }
}
