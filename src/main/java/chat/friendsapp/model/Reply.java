/*
 * Message subtype adding no members, used to type replies apart from messages.
 */
package chat.friendsapp.model;

import chat.friendsapp.model.api.Message;

public class Reply extends Message {

}
