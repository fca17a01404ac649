package chat.friendsapp.model.item;

import chat.friendsapp.model.BaseModel;

/**
 * Memberless row marker that DrawerFragment adds between channels and links only when both exist.
 */
public class DrawerDividerItem implements BaseModel {
}
