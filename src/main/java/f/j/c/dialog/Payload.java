/*
 * A mutable holder for one string value, with no behaviour of its own.
 */
package f.j.c.dialog;

public final class Payload {
    public String value;
}
