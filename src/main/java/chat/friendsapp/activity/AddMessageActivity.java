/*
 * Collects images from the camera or the gallery and sends them with a caption. The images list is
 * shared with the view model and always keeps a placeholder tile as its last element. onCreate
 * adds that tile and opens a picker. Each picker result inserts its Uris before the tile.
 * uploadImageMessage reads every Uri into memory, sends all of them in one multipart request and,
 * on success, finishes with the returned URLs and the text.
 */
package chat.friendsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.adapter.RestfulAdapter;
import chat.friendsapp.databinding.ActivityAddMessageBinding;
import chat.friendsapp.model.Attachment;
import chat.friendsapp.vm.AddMessageActivityVM;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks images from the gallery or the camera, shows them as tiles, uploads them all in one
 * postMultiUpload and hands the image URLs and the caption back to the caller (request 4000),
 * which posts the message or reply.
 */
public class AddMessageActivity extends BaseActivity {

    private ActivityAddMessageBinding binding;
    private AddMessageActivityVM vm;
    // The picked images (Uri), then the add-image tile as the last item.
    private List<Object> images = new ArrayList<>();

    /**
     * The "camera" extra decides whether onCreate opens the camera or the gallery picker.
     */
    public static Intent buildIntent(Context context, boolean camera) {
        return new Intent(context, AddMessageActivity.class).putExtra("camera", camera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_message);
        vm = new AddMessageActivityVM(this, savedInstanceState);
        binding.setVariable(BR.vm, vm);
        binding.executePendingBindings();

        // The placeholder goes in first, because later inserts go at size() - 1, which is just
        // before it.
        images.add(new Object());
        vm.setData(images);
        if (getIntent().getBooleanExtra("camera", false)) {
            captureCamera();
        } else {
            pickFileForFileManager();
        }
    }

    public void captureCamera() {
        // Both pickers use request 2000, and onActivityResult does not check the code, so both
        // kinds of result take the same path.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2000);
    }

    public void pickFileForFileManager() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // With multiple selection allowed, several picked images come back in the result's
        // ClipData rather than in getData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, 2000);
    }

    /**
     * The add-image tile opens the camera/gallery sheet again.
     */
    public void addImage(View view) {
        vm.addImage(view);
    }

    /**
     * A gallery result brings one Uri or several in its ClipData; a camera result brings the
     * thumbnail in the "data" extra, which is kept as a file in the cache.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the list as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // The camera result holds only a Bitmap, so it is written to a JPEG in the cache
            // directory, named by the current time in milliseconds, so that it can be handled as a
            // Uri like gallery picks.
            File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                uris.add(Uri.fromFile(file));
            } catch (IOException e) {
                // If writing fails, the camera shot is dropped and nothing is added.
                Log.e("captureCamera", e + "  ::  " + e.getMessage());
            }
        }
        // For example, [uriA, tile] has size 2, so the new Uris go in at index 1, giving [uriA,
        // new..., tile].
        images.addAll(images.size() - 1, uris);
        vm.setData(images);
    }

    /**
     * Uploads every picked image as a part "files", then returns the URLs with the text. With no
     * image nothing is sent.
     */
    public void uploadImageMessage(final String text) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The instanceof test skips the placeholder tile.
        for (Object image : images) {
            if (image instanceof Uri) {
                Uri uri = (Uri) image;
                String type = getContentResolver().getType(uri);
                try (BufferedSource source = Okio.buffer(Okio.source(getContentResolver().openInputStream(uri)))) {
                    // Each image is read fully into memory. When the resolver reports no type, the
                    // part is sent as image/jpeg.
                    RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "image/jpeg"), source.readByteArray());
                    parts.add(MultipartBody.Part.createFormData("files", uri.getLastPathSegment(), body));
                } catch (IOException e) {
                    Log.e("uploadImageMessage", e + "  ::  " + e.getMessage());
                    // One unreadable image stops the whole upload. Nothing is sent and the loading
                    // flag is never set.
                    return;
                }
            }
        }
        if (parts.isEmpty()) {
            return;
        }

        // The loading flag is set before the request and cleared in both callbacks.
        vm.setLoadingFlag(true);
        Call<List<Attachment>> uploadCall = RestfulAdapter.getInstance().getNeedTokenApiService().postMultiUpload(ApplicationManager.getInstance().getAppId(), parts);
        uploadCall.enqueue(new Callback<List<Attachment>>() {
            @Override
            public void onResponse(Call<List<Attachment>> call, Response<List<Attachment>> response) {
                vm.setLoadingFlag(false);
                // A null body, as on a non-2xx reply, clears the loading flag but leaves the
                // screen open so the user can retry.
                if (response.body() != null) {
                    ArrayList<String> urls = new ArrayList<>();
                    for (Attachment attachment : response.body()) {
                        // The URLs are collected in the order of the response.
                        urls.add(attachment.getLocation());
                    }
                    // MessageActivity handles request 4000 by reading the "imageUrls" and "text"
                    // extras and posting the message.
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("imageUrls", urls).putExtra("text", text));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<List<Attachment>> call, Throwable t) {
                Log.e("uploadCall", t + "  ::  " + t.getMessage());
                vm.setLoadingFlag(false);
            }
        });
    }

    public void deleteImage(Uri uri) {
        // Removes the image by Uri equality. The placeholder is a plain Object and is never
        // matched.
        images.remove(uri);
        vm.setData(images);
    }
}
