/*
 * Groups view helpers: density conversion, keyboard control, number formatting, resource lookup by
 * name, and unconstrained measuring. It also builds notification text from a notification's kind,
 * creator and message, and ranks role names. getUnderLineText puts a click listener on a message
 * TextView and swaps each URL span for a span coloured by who sent the message. Every method is
 * reached through one shared instance.
 */
package chat.friendsapp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.R;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.activity.ReplyActivity;
import chat.friendsapp.model.Notification;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.view.KappTextView;

public class ViewUtil {

    private static volatile ViewUtil instance = null;

    public static ViewUtil getInstance() {
        if (instance == null) {
            synchronized (ViewUtil.class) {
                instance = new ViewUtil();
            }
        }
        return instance;
    }

    /**
     * Multiplies by the system display density and truncates. At density 2.75, 10dp gives 27.5,
     * which becomes 27.
     */
    public int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Divides by the density and truncates, so 27px at 2.75 gives 9.8, which becomes 9. A round
     * trip through dpToPx can lose a unit.
     */
    public int pxToDp(double px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public DisplayMetrics getDisplayMetrics (Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public void hideKeyboard(final View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Uses toggleSoftInput, so the result depends on the keyboard's current state: a shown
     * keyboard is hidden and a hidden one is shown.
     */
    public void hideKeyboard(final Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public void showKeyboard(View view) {
        InputMethodManager mgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(view, 0);
    }

    /**
     * Groups digits using the default locale; in a comma locale 1234567 gives "1,234,567".
     */
    public String getCommaFormat(int number){
        return String.format("%,d", number);
    }

    /**
     * Looks up the drawable named "ic_line_" plus res, so "home" finds ic_line_home. getIdentifier
     * returns 0 when no such drawable exists.
     */
    public int getDrawableResource(Context context, String res){
        return context.getResources().getIdentifier("ic_line_"+res, "drawable", context.getPackageName());
    }

    public int getTextViewHeight(KappTextView textView, int contentHeight) {
        // measure(0, 0) passes UNSPECIFIED in both directions, so the view reports its natural
        // size with no parent limit. contentHeight is then added to it.
        textView.measure(0, 0);
        return textView.getMeasuredHeight() + contentHeight;
    }

    public int getViewHeight(View view) {
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    public int getTextViewWidth(KappTextView textView, int contentWidth) {
        textView.measure(0, 0);
        return textView.getMeasuredWidth() + contentWidth;
    }

    public SpannableStringBuilder convertMentionText(Context context, String text){

        // The text is wrapped without any spans being added; null text gives null.
        if(text != null){
            return new SpannableStringBuilder(text);
        } else {
            return null;
        }

    }

    @SuppressLint("StringFormatMatches")
    public String getNotificationText(Context context, Notification notification){

        // Fallback name used when the creator or its name is missing or empty.
        String userName = context.getString(R.string.NOTIFICATION_EMPTY_NAME);
        String message = "";

        String type = "";

        String likeCount = "";

        if(notification != null){
            if(notification.getCreator() != null && notification.getCreator().getName() != null && !notification.getCreator().getName().equals("")){
                userName = notification.getCreator().getName();
            }

            if(notification.getMessage() != null && notification.getMessage().getText() != null && !notification.getMessage().getText().equals("")){
                // The message text is shown in double quotes, or as an empty string when absent.
                message = "\"" + notification.getMessage().getText() + "\"";
            }

            if(notification.getKind() != null && notification.getKind().contains("like")){
                likeCount = notification.getKind().split("like")[1];
            }
        }

        // A missing or empty kind returns "" before any formatting.
        if(notification != null && notification.getKind() != null && !notification.getKind().equals("")){
            type = notification.getKind();
        } else {
            return "";
        }


        // Like kinds are handled before the switch, so they never reach it; kinds matching no case
        // fall through and return "".
        if(type.contains("like")){
            return String.format(context.getResources().getString(R.string.NOTIFICATION_LIKE), Integer.parseInt(likeCount), message);
        }

        switch(type){
            case "mention":
                return String.format(context.getResources().getString(R.string.NOTIFICATION_MENTION), userName, message);
            case "best":
                return String.format(context.getResources().getString(R.string.NOTIFICATION_BEST), message);
            case "reply":
                return String.format(context.getResources().getString(R.string.NOTIFICATION_REPLY), userName, message);
        }

        return "";
    }

    /**
     * Exact, case-sensitive match: "super" 4, "admin" 3, "celeb" 2; null or any other value gives
     * 1.
     */
    public int getRoleRank(String roleText){

        if(roleText == null){
            return 1;
        }

        if(roleText.equals("super")){
            return 4;
        } else if(roleText.equals("admin")){
            return 3;
        } else if(roleText.equals("celeb")){
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Only Spannable text gets the click listener and span replacement. Other text comes back as a
     * plain builder, and the view's listener is left unchanged.
     */
    public SpannableStringBuilder getUnderLineText(final TextView textView, final Message message, final String type) {

        CharSequence text = textView.getText();

        if (text instanceof Spannable) {

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // For "reply", a tap inside MessageActivity opens ReplyActivity with request
                    // code 1002. Inside ReplyActivity it opens the message link in a Custom Tab,
                    // but only if a non-empty link exists. For "best", the tap opens
                    // MessageActivity for the message.
                    if(type.equals("reply")){
                        if(textView.getContext() instanceof MessageActivity){
                            ((MessageActivity)textView.getContext()).startActivityForResult(ReplyActivity.buildIntent(textView.getContext(), message, ChannelUpdateManager.getInstance().getSelectedChannel()), 1002);
                            ((MessageActivity)textView.getContext()).overridePendingTransition(R.anim.pull_in_right_activity, R.anim.push_out_left_activity);
                        }

                        else if(textView.getContext() instanceof ReplyActivity){
                            if(message != null && message.getLink() != null && !message.getLink().equals("")){
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(textView.getContext(), R.color.colorPrimary));
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.launchUrl(textView.getContext(), Uri.parse(message.getLink()));

                            }

                        }

                    } else if(type.equals("best")){
                        textView.getContext().startActivity(MessageActivity.buildIntent(textView.getContext() , true, message));
                    }

                }
            });

            // end first bounds the span search and is then reused inside the loop for each span's
            // end.
            int end = text.length();
            Spannable spannableText = (Spannable) text;
            URLSpan[] spans = spannableText.getSpans(0, end, URLSpan.class);

            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // Clears every copied span, including ones that are not URLs, so only the replacement
            // spans below remain.
            ssb.clearSpans();

            for (URLSpan span : spans) {
                int start = spannableText.getSpanStart(span);
                end = spannableText.getSpanEnd(span);

                // Each replacement covers the original URL span's exact range. EXCLUSIVE_INCLUSIVE
                // lets text inserted at the end of the range join the span.
                ssb.setSpan(new MyURLSpan(span.getURL(), message, textView.getContext(), type), start, end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            return ssb;
        } else {
            return new SpannableStringBuilder(textView.getText());
        }
    }

    private class MyURLSpan extends ClickableSpan {
        private String url;
        private Context context;
        private String type;
        private Message message;

        public MyURLSpan(String url, Message message, Context context, String type) {
            this.url = url;
            this.message = message;
            this.context = context;
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            widget.setClickable(false);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

            // The link colour depends on whether the message's user id equals the logged-in user's
            // id. This needs a non-null id on the message user and a non-null app user.
            if (message.getUser() != null && message.getUser().getId().equals(ApplicationManager.getInstance().getUser().getId())) {
                ds.linkColor = ContextCompat.getColor(context, chat.friendsapp.R.color.sentMessageText);
            } else {
                ds.linkColor = ContextCompat.getColor(context, chat.friendsapp.R.color.receivedMessageText);
            }

            // The base ClickableSpan copies linkColor into the text colour and underlines the
            // text, so linkColor must be set before this call.
            super.updateDrawState(ds);
        }
    }

}
