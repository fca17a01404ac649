package chat.friendsapp;

/**
 * Addresses the app builds itself.
 */
public class Constants {

    /**
     * The server's default avatar image at the given size, e.g. "26".
     */
    public static String DEFAULT_USER_AVATAR_URL(String size) {
        return ApplicationManager.getInstance().getServerUrl() + "static/avatar/default-" + size + ".png";
    }
}
