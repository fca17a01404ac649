package chat.friendsapp.model.item;

import chat.friendsapp.chatkit.chatkit.commons.models.MessageContentType;
import chat.friendsapp.model.api.Message;

/**
 * Message subtype that also implements MessageContentType.Image and returns its own id field from
 * getId. Both constructors set an image built from an empty string, and the no-argument form
 * leaves the id null.
 */
public class ReplyPagingButton extends Message implements MessageContentType.Image{

    private String id;

    public ReplyPagingButton(String id) {
        this.id = id;
        setEmptyImage(new Message.Image(""));
    }

    public ReplyPagingButton() {
        setEmptyImage(new Message.Image(""));
    }

    @Override
    public String getId() {
        return id;
    }

}
