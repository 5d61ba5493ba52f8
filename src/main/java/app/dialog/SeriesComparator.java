/*
 * Casts both arguments to String and orders them case-insensitively, returning -1 when the first
 * comes before the second and 1 otherwise.
 */
package app.dialog;

import java.util.Comparator;

public class SeriesComparator implements Comparator {
    public SeriesComparator(SeriesDialog seriesDialog) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        String str1 = (String)o1;
        String str2 = (String)o2;
        if (str1.compareToIgnoreCase(str2) < 0) {
            return -1;
        } else {
            return 1;
        }
    }
}
