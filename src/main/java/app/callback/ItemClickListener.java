/*
 * Callback receiving the adapter position of a clicked list item.
 */
package app.callback;

public interface ItemClickListener {
    void onItemClick(int position);
}
