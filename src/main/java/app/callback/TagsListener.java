/*
 * Callback reporting a row's position together with the tags chosen for it.
 */
package app.callback;

import java.util.List;

public interface TagsListener {
    void onTagsSelected(int position, List<String> choiceTags);
}
