/*
 * OkHttp interceptor that opens NetworkExceptionActivity when NetworkUtil reports no connection.
 * It then still passes the request down the chain, so the call goes ahead either way. The context
 * given at construction is used both for the connectivity check and to start the activity.
 */
package chat.friendsapp.util;

import android.content.Context;
import android.content.Intent;

import chat.friendsapp.activity.NetworkExceptionActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {

    private Context mContext;

    public ConnectivityInterceptor(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkUtil.getInstance().checkInternetConnection(mContext)) {
            final Intent intent = NetworkExceptionActivity.buildIntent(mContext);
            // NEW_TASK is required because the context may not be an Activity; SINGLE_TOP keeps
            // one screen for several offline requests.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mContext.startActivity(intent);
        }

        // Rebuilding from newBuilder with no changes yields an equivalent request.
        Request.Builder builder = chain.request().newBuilder();
        Request request = builder.build();
        return chain.proceed(request);
    }
}
