package app.dialog;

import java.util.Comparator;

/**
 * Sorts letters ignoring case; letters equal but for case compare as equal.
 */
public class LetterOrderComparator implements Comparator {
    public LetterOrderComparator(BrandDialog brandDialog) {
    }

    @Override
    public int compare(Object first, Object second) {
        return ((String) first).compareToIgnoreCase((String) second);
    }
}
