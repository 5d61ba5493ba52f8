/*
 * Callback reporting a checked row by position and signalling completion.
 */
package app.callback;

public interface ItemActionListener {
    void onItemChecked(int position);
    void onDone();
}
