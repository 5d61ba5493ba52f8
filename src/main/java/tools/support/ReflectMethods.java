package tools.support;

/**
 * Holder of the SDK's encoded method-name table; indexes outside it give null.
 */
public class ReflectMethods {
    public static final String[] names = new String[0];

    public static String nameOf(int index) {
        // A negative or past-the-end index gives null instead of throwing.
        return index >= 0 && index < names.length ? names[index] : null;
    }
}
