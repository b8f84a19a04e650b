/*
 * Builds a fixed table of integer lists, one per cloth, and returns the one at the requested
 * index. getPattern is the only method. Each call empties the shared patterns list, allocates
 * every list again from literal counts, appends nineteen of them in order and returns the entry at
 * the given position. Every list holds only the values 1, 2 and 3, so each call yields the same
 * contents in a newly allocated list.
 */
package app.draw;

import java.util.ArrayList;

/**
 * Paths per step, one list per cloth, held in one shared static list that every call rebuilds.
 */
public abstract class DrawPatternTable {
    /**
     * Final and raw-typed: the reference never changes, only its contents. After any call it holds
     * exactly that call's nineteen lists, so code reading it directly sees the latest rebuild.
     */
    public static final ArrayList patterns = new ArrayList();

    /**
     * The result's length is the entry count for that cloth. For example, getPattern(7) yields p9:
     * 27 entries that start 2, 2 and hold 3 at indexes 18 and 19.
     */
    public static ArrayList getPattern(int cloth) {
        // Clearing first keeps the table at nineteen entries. Without it, each call would append
        // nineteen more, and index cloth would still reach the first batch while the list kept
        // growing.
        patterns.clear();
        // Every list is allocated anew on each call, so a list returned earlier is not altered
        // when patterns is refilled.
        ArrayList<Integer> p1 = new ArrayList<>();
        for (int i = 0; i < 9; i++) p1.add(1);
        ArrayList<Integer> p2 = new ArrayList<>();
        for (int i = 0; i < 9; i++) p2.add(1);
        // p3 has 33 entries: fifteen 1s, a 2, fourteen 1s, then three 2s.
        ArrayList<Integer> p3 = new ArrayList<>();
        for (int i = 0; i < 15; i++) p3.add(1);
        p3.add(2);
        for (int i = 0; i < 14; i++) p3.add(1);
        p3.add(2);
        p3.add(2);
        p3.add(2);
        ArrayList<Integer> p4 = new ArrayList<>();
        p4.add(1);
        p4.add(2);
        p4.add(2);
        for (int i = 0; i < 19; i++) p4.add(1);
        ArrayList<Integer> p5 = new ArrayList<>();
        p5.add(1);
        p5.add(1);
        p5.add(1);
        p5.add(1);
        p5.add(1);
        p5.add(1);
        p5.add(1);
        p5.add(1);
        p5.add(2);
        p5.add(2);
        p5.add(1);
        p5.add(2);
        ArrayList<Integer> p6 = new ArrayList<>();
        for (int i = 0; i < 13; i++) p6.add(1);
        ArrayList<Integer> p7 = new ArrayList<>();
        p7.add(1);
        p7.add(1);
        p7.add(2);
        for (int i = 0; i < 25; i++) p7.add(1);
        ArrayList<Integer> p8 = new ArrayList<>();
        for (int i = 0; i < 26; i++) p8.add(1);
        ArrayList<Integer> p9 = new ArrayList<>();
        p9.add(2);
        p9.add(2);
        for (int i = 0; i < 16; i++) p9.add(1);
        p9.add(3);
        p9.add(3);
        p9.add(2);
        p9.add(1);
        p9.add(1);
        p9.add(1);
        p9.add(1);
        p9.add(1);
        p9.add(1);
        ArrayList<Integer> p10 = new ArrayList<>();
        p10.add(1);
        p10.add(1);
        p10.add(1);
        p10.add(1);
        p10.add(1);
        p10.add(1);
        p10.add(1);
        p10.add(1);
        p10.add(1);
        p10.add(1);
        p10.add(1);
        p10.add(1);
        p10.add(2);
        p10.add(1);
        p10.add(1);
        p10.add(1);
        p10.add(1);
        p10.add(1);
        p10.add(1);
        p10.add(1);
        ArrayList<Integer> p11 = new ArrayList<>();
        p11.add(1);
        p11.add(1);
        p11.add(1);
        p11.add(1);
        p11.add(1);
        p11.add(1);
        p11.add(1);
        p11.add(1);
        p11.add(2);
        p11.add(1);
        p11.add(1);
        p11.add(1);
        p11.add(1);
        p11.add(1);
        p11.add(1);
        p11.add(1);
        p11.add(1);
        p11.add(2);
        p11.add(2);
        ArrayList<Integer> p12 = new ArrayList<>();
        p12.add(1);
        p12.add(1);
        p12.add(1);
        p12.add(2);
        p12.add(1);
        p12.add(2);
        p12.add(2);
        p12.add(2);
        p12.add(2);
        p12.add(2);
        p12.add(2);
        p12.add(2);
        p12.add(1);
        p12.add(1);
        p12.add(1);
        p12.add(1);
        p12.add(1);
        ArrayList<Integer> p13 = new ArrayList<>();
        for (int i = 0; i < 11; i++) p13.add(1);
        ArrayList<Integer> p14 = new ArrayList<>();
        for (int i = 0; i < 21; i++) p14.add(1);
        // p15 has 18 entries: eleven 1s followed by 2, 1, 3, 2, 3, 2, 3.
        ArrayList<Integer> p15 = new ArrayList<>();
        p15.add(1);
        p15.add(1);
        p15.add(1);
        p15.add(1);
        p15.add(1);
        p15.add(1);
        p15.add(1);
        p15.add(1);
        p15.add(1);
        p15.add(1);
        p15.add(1);
        p15.add(2);
        p15.add(1);
        p15.add(3);
        p15.add(2);
        p15.add(3);
        p15.add(2);
        p15.add(3);
        ArrayList<Integer> p16 = new ArrayList<>();
        p16.add(1);
        p16.add(1);
        p16.add(1);
        p16.add(2);
        p16.add(2);
        p16.add(1);
        p16.add(1);
        p16.add(1);
        p16.add(1);
        p16.add(1);
        p16.add(1);
        p16.add(1);
        ArrayList<Integer> p17 = new ArrayList<>();
        p17.add(1);
        p17.add(1);
        p17.add(1);
        p17.add(1);
        p17.add(1);
        p17.add(1);
        p17.add(1);
        ArrayList<Integer> p18 = new ArrayList<>();
        for (int i = 0; i < 12; i++) p18.add(1);
        ArrayList<Integer> p19 = new ArrayList<>();
        for (int i = 0; i < 11; i++) p19.add(1);
        // p20 has 31 entries, with its 2s at indexes 4, 18, 19, 21 and 22.
        ArrayList<Integer> p20 = new ArrayList<>();
        p20.add(1);
        p20.add(1);
        p20.add(1);
        p20.add(1);
        p20.add(2);
        for (int i = 0; i < 13; i++) p20.add(1);
        p20.add(2);
        p20.add(2);
        p20.add(1);
        p20.add(2);
        p20.add(2);
        p20.add(1);
        p20.add(1);
        p20.add(1);
        p20.add(1);
        p20.add(1);
        p20.add(1);
        p20.add(1);
        p20.add(1);

        // p1 is built but never added, so cloth 0 returns p2 and valid cloths are 0..18; a cloth
        // of 19 or more, or a negative one, throws IndexOutOfBoundsException.
        patterns.add(p2);
        // The order of these adds defines the index: p3 sits at 1, p4 at 2 and so on up to p20 at
        // 18, so cloth n maps to list p(n+2).
        patterns.add(p3);
        patterns.add(p4);
        patterns.add(p5);
        patterns.add(p6);
        patterns.add(p7);
        patterns.add(p8);
        patterns.add(p9);
        patterns.add(p10);
        patterns.add(p11);
        patterns.add(p12);
        patterns.add(p13);
        patterns.add(p14);
        patterns.add(p15);
        patterns.add(p16);
        patterns.add(p17);
        patterns.add(p18);
        patterns.add(p19);
        patterns.add(p20);
        // The cast is unchecked because patterns is raw; callers get an ArrayList whose elements
        // are Integer.
        return (ArrayList) patterns.get(cloth);
    }
}
