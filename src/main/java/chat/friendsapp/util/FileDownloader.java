/*
 * Downloads the file at the URL given as the first task argument on a background thread and saves
 * it under a folder on external storage, named by the current time and ending in ".gif". When the
 * copy finishes, the UI thread asks the media scanner to index the file and shows a completion
 * toast. The two phases share fileName and downloaded, and onPostExecute rebuilds the same path
 * from them. A failed download leaves downloaded false, so neither the scan nor the toast happens.
 */
package chat.friendsapp.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import chat.friendsapp.R;
import chat.friendsapp.model.api.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileDownloader extends AsyncTask<String, Void, Void> {

    /**
     * Folder appended to the external storage root; both methods build the path from it, so they
     * must agree.
     */
    private final String SAVE_FOLDER = "/kapp-download" ;
    /**
     * Set in doInBackground and read in onPostExecute. With second precision, two downloads
     * started in the same second get the same name, and the later write replaces the earlier file.
     */
    private String fileName;

    private Activity activity;
    private Message message;
    /**
     * Turns true only after the whole stream has been copied and both streams closed; any
     * exception before that leaves it false.
     */
    private boolean downloaded;

    public FileDownloader(Activity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    protected Void doInBackground(String... arg0) {

        String filePath= Environment.getExternalStorageDirectory().toString() + SAVE_FOLDER;
        File dir = new File(filePath);
        if(!dir.exists())
            dir.mkdirs();
            final Date now = new Date();
            // For example, a start at 14:05:09 gives a name ending in "_140509".
            fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.KOREA).format(now);
            // Only the first argument is used; any others are ignored.
            String fileUrl = arg0[0];
        // create the gif file object. Does not create the file itself yet.
        File gifFile = new File(filePath + "/" + fileName);
        gifFile.exists();

        Log.e("fileUri :: ",fileUrl);
        filePath = filePath + "/" + fileName+".gif";
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url
                    .openConnection();

            // content length is -1 when the server does not send it
            int contentLength = urlConnection.getContentLength();
            // The buffer is sized from the reported length, capped at 8192 bytes: 500 gives a
            // 500-byte buffer, while 100000 or -1 gives 8192.
            byte[] buffer = new byte[contentLength > 0 ? Math.min(contentLength, 8192) : 8192];
            int bufferLength = 0;

            InputStream inputStream = urlConnection.getInputStream();

            gifFile = new File(filePath);



            FileOutputStream fileOutput = new FileOutputStream(gifFile);


            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
            }


            inputStream.close();
            fileOutput.close();
            urlConnection.disconnect();
            downloaded = true;

        } catch (final Exception e) {
            // The exception is only printed; downloaded stays false, so onPostExecute returns
            // early.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // A failed download is neither scanned nor told as complete.
        if (!downloaded) {
            return;
        }
        // The path must match the one written in doInBackground, or the scan would target a
        // different file.
        String filePath= Environment.getExternalStorageDirectory().toString() + SAVE_FOLDER;
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(filePath + "/" + fileName +".gif")));
        // A scan broadcast for this file lets gallery and media apps see it.
        activity.sendBroadcast(intent);
        Toast.makeText(activity, activity.getString(R.string.COMMON_COMPLETE_DOWNLOAD), Toast.LENGTH_SHORT).show();

    }

}
