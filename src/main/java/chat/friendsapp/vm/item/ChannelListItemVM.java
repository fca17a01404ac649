/*
 * Drawer row variant that takes a second Channel. Every override only delegates to ChannelItemVM,
 * so all bindings and taps use the channel passed as the parent's third constructor argument.
 */
package chat.friendsapp.vm.item;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import chat.friendsapp.model.Channel;

public class ChannelListItemVM extends ChannelItemVM {
    /**
     * Private to this class and hides the parent's field of the same name; the parent's getters
     * never see it.
     */
    private Channel channel;

    /**
     * The third argument feeds every inherited binding; realmChannel is stored only in this
     * subclass's own field.
     */
    public ChannelListItemVM(Fragment fragment, Bundle savedInstanceState, Channel channel, Channel realmChannel) {
        super(fragment, savedInstanceState, channel);
        this.channel = realmChannel;
    }

    @Override
    public boolean isExistedNewPost() {
        return super.isExistedNewPost();
    }

    @Override
    public boolean isClicked() {
        return super.isClicked();
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public String getNewPostCount() {
        return super.getNewPostCount();
    }

    @Override
    public void select(View view) {
        super.select(view);
    }

    @Override
    public boolean getPrivateFlag() {
        return super.getPrivateFlag();
    }
}
