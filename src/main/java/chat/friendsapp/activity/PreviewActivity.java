/*
 * Full-screen image viewer for a chat message. The Message arrives as the "message" extra, the
 * bound PreviewActivityVM drives the image pager, and the pager is then moved to the image the
 * user tapped. The download button passes the URL at the message's image position to a
 * FileDownloader. saveRemoteFile copies one stream into another byte by byte for whoever holds
 * both streams.
 */
package chat.friendsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.databinding.ActivityPreviewBinding;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.FileDownloader;
import chat.friendsapp.vm.PreviewActivityVM;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PreviewActivity extends BaseActivity {

    private ActivityPreviewBinding binding;
    private PreviewActivityVM vm;
    private Message message;

    public static Intent buildIntent(final Context context,final Message message) {
        final Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("message",message);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseAnalytics.getInstance(this).setCurrentScreen(this,"나의_프로필",null);
        FirebaseAnalytics.getInstance(this).logEvent("나의_프로필_화면진입",null);

        message = (Message)getIntent().getSerializableExtra("message");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview);
        vm = new PreviewActivityVM(this,savedInstanceState,message);
        binding.setVariable(BR.vm,vm);
        binding.executePendingBindings();
        // Posted after the binding's own post that sets the adapter, so the tapped image shows first.
        binding.pagers.post(new Runnable() {
            @Override
            public void run() {
                // getImagePosition is an index into getImageUrls; fileDownload reads the same
                // index.
                binding.pagers.setCurrentItem(message.getImagePosition());
            }
        });

        binding.previewDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                fileDownload();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes with the slide-out animation pair instead of the default back transition.
        finish();
        overridePendingTransition(R.anim.pull_in_left_activity,R.anim.push_out_right_activity);
    }

    private void fileDownload() {
        new FileDownloader(this,message).execute(message.getImageUrls().get(message.getImagePosition()));
    }

    /**
     * Copies one byte per read until read returns -1 at end of stream, then flushes. Neither
     * stream is closed here, so the caller owns both. An empty input writes nothing and only
     * flushes.
     */
    public void saveRemoteFile(final InputStream input, final OutputStream output) throws IOException {
        int bytedata = 0;
        while ((bytedata = input.read()) != -1){
            output.write(bytedata);
        }
        output.flush();
    }
}
