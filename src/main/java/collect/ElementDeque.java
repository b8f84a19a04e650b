package collect;

import java.util.ArrayList;

/**
 * The back dispatcher's callback deque (Kotlin's ArrayDeque as the dispatcher uses it): added at the
 * tail, scanned from the tail with listIterator(elementCount); elementCount follows the size.
 */
public class ElementDeque extends ArrayList<Object> {

    public int elementCount;

    public void addLast(Object element) {
        add(element);
    }

    @Override
    public boolean add(Object element) {
        boolean added = super.add(element);
        elementCount = size();
        return added;
    }

    @Override
    public boolean remove(Object element) {
        boolean removed = super.remove(element);
        elementCount = size();
        return removed;
    }
}
