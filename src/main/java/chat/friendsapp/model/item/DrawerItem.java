package chat.friendsapp.model.item;

import chat.friendsapp.model.BaseModel;

/**
 * Drawer row model pairing an icon resource id with a title. The no-argument constructor leaves
 * the icon at 0 and the title null until the setters fill them.
 */
public class DrawerItem implements BaseModel {
    private int iconResouce;
    private String title;

    public DrawerItem(){}

    public DrawerItem(int iconResouce, String title) {
        this.iconResouce = iconResouce;
        this.title = title;
    }

    public int getIconResouce() {
        return iconResouce;
    }

    public void setIconResouce(int iconResouce) {
        this.iconResouce = iconResouce;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
