/*
 * Holds one title string, set once in the constructor and returned unchanged by its getter.
 */
package chat.friendsapp.model.item;

import chat.friendsapp.model.BaseModel;

/**
 * List row showing one title.
 */
public class LabelItem implements BaseModel {
    private String title;

    public LabelItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
