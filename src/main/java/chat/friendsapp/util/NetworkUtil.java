/*
 * Holds a shared instance, created on first request, that checks whether the device currently has
 * a usable network connection.
 */
package chat.friendsapp.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {

    private static volatile NetworkUtil instance = null;

    public static NetworkUtil getInstance(){
        if (instance == null){
            synchronized (NetworkUtil.class){
                instance = new NetworkUtil();
            }
        }
        return instance;
    }


    public boolean checkInternetConnection(Context context) {
        ConnectivityManager conMgr =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns true only when a connectivity service exists, an active network is reported, and
        // it is both available and connected; no active network gives false.
        if (conMgr != null && conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {

            return true;
        }

        else {
            return false;
        }
    }


}
