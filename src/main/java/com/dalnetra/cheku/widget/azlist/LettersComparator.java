/*
 * Orders entries by sort letter. A null letter counts as empty, and equal letters tie. "热" goes
 * before everything, empty included. All other letters follow String.compareTo by char value, so
 * 'A' sorts before 'B' and a letter such as "定" sorts after 'Z'.
 */
package com.dalnetra.cheku.widget.azlist;

import java.util.Comparator;

/**
 * Orders A-Z entries by letter, with the "热" (hot) group first.
 */
public class LettersComparator implements Comparator<AZItemEntity> {
    @Override
    public int compare(AZItemEntity o1, AZItemEntity o2) {
        String a = o1.getSortLetters() == null ? "" : o1.getSortLetters();
        String b = o2.getSortLetters() == null ? "" : o2.getSortLetters();
        if (a.equals(b)) {
            return 0;
        }
        if ("热".equals(a)) {
            return -1;
        }
        if ("热".equals(b)) {
            return 1;
        }
        return a.compareTo(b);
    }
}
