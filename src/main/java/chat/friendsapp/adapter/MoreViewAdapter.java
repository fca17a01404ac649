/*
 * Declares an empty adapter class with no binding handlers.
 */
package chat.friendsapp.adapter;

public class MoreViewAdapter {
}
