package app.device;

import java.lang.reflect.Method;

/**
 * Reflective lookups for DeviceInfo: loads a class by name and calls a method found by name and
 * argument count on an object or, for a Class, its static method.
 */
public final class ReflectHelper {

    public interface Task {
        Object call(Object arg);
    }

    public static Class<?> loadClass(String name) throws Throwable {
        return Class.forName(name);
    }

    public static Object invokeMethod(Object target, String name, Object... args) throws Throwable {
        // For a Class target, the search covers that class's own methods, not those of
        // java.lang.Class.
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        // Superclasses are searched too. The first method that matches by name and argument count
        // wins, even among overloads with the same count.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    // A Class target gets a static call. Exceptions from the method arrive wrapped
                    // in InvocationTargetException.
                    return m.invoke(target instanceof Class ? null : target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
