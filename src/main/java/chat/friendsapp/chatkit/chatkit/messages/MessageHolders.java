package chat.friendsapp.chatkit.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chat.friendsapp.chatkit.chatkit.commons.ViewHolder;
import chat.friendsapp.chatkit.chatkit.commons.models.IMessage;
import chat.friendsapp.chatkit.chatkit.commons.models.MessageContentType;

/**
 * Which holder class and row layout MessagesListAdapter uses for each kind of message: incoming
 * text, outcoming text (sent by the current user) and incoming image. Each holder class needs a
 * (View) constructor; rows are bound entirely by the configured holders.
 */
public class MessageHolders {
    static final int INCOMING_TEXT = 0;
    static final int OUTCOMING_TEXT = 1;
    static final int INCOMING_IMAGE = 2;

    private Class<?>[] holders = {IncomingTextMessageViewHolder.class, OutcomingTextMessageViewHolder.class, IncomingImageMessageViewHolder.class};
    private int[] layouts = new int[3];

    public MessageHolders setIncomingTextConfig(Class<? extends ViewHolder> holder, int layout) {
        return setConfig(INCOMING_TEXT, holder, layout);
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends ViewHolder> holder, int layout) {
        return setConfig(OUTCOMING_TEXT, holder, layout);
    }

    public MessageHolders setIncomingImageConfig(Class<? extends ViewHolder> holder, int layout) {
        return setConfig(INCOMING_IMAGE, holder, layout);
    }

    private MessageHolders setConfig(int viewType, Class<? extends ViewHolder> holder, int layout) {
        holders[viewType] = holder;
        layouts[viewType] = layout;
        return this;
    }

    /**
     * True when the message was sent by senderId (the current user).
     */
    protected boolean isOutcoming(IMessage message, String senderId) {
        return message.getUser() != null && senderId != null && senderId.equals(message.getUser().getId());
    }

    /**
     * An image message with an image URL is an incoming image; any other is outcoming or incoming
     * text by its sender.
     */
    int getViewType(IMessage message, String senderId) {
        if (message instanceof MessageContentType.Image && ((MessageContentType.Image) message).getImageUrl() != null) {
            return INCOMING_IMAGE;
        }
        return isOutcoming(message, senderId) ? OUTCOMING_TEXT : INCOMING_TEXT;
    }

    ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts[viewType], parent, false);
        try {
            java.lang.reflect.Constructor<?> constructor = holders[viewType].getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (ViewHolder) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A message holder needs a (View) constructor: " + holders[viewType], e);
        }
    }

    /**
     * Holders that bind nothing themselves: the app's holders fill their own rows.
     */
    public static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {

        public BaseMessageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(MESSAGE message) {
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        public IncomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        public OutcomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class IncomingImageMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        public IncomingImageMessageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
