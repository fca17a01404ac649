package chat.friendsapp.model.item;

import chat.friendsapp.model.BaseModel;

/**
 * Memberless marker type, told apart only by its class in BaseModel lists.
 */
public class DrawerShowAllChannel implements BaseModel {
}
