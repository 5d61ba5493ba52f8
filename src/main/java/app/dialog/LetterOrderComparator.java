package app.dialog;

import java.util.Comparator;

/**
 * Sorts letters ignoring case; it never returns 0, so equal strings are not treated as equal.
 */
public class LetterOrderComparator implements Comparator {
    public LetterOrderComparator(BrandDialog brandDialog) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Equal letters give 1 in both directions, which breaks the Comparator contract for
        // duplicates.
        return ((String) obj).compareToIgnoreCase((String) obj2) < 0 ? -1 : 1;
    }
}
