package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Part of the TedPermission 2.x replacement: requests the permissions it is given, shows the
 * rationale before and the denied message after a refusal, reports what is still not held to
 * the listener and closes.
 */
public class TedPermissionActivity extends Activity {
    static PermissionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String rationaleMessage = getIntent().getStringExtra("rationaleMessage");
        if (rationaleMessage != null) {
            Toast.makeText(this, rationaleMessage, Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissions"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : getIntent().getStringArrayExtra("permissions")) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        finish();
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            String deniedMessage = getIntent().getStringExtra("deniedMessage");
            if (deniedMessage != null) {
                Toast.makeText(this, deniedMessage, Toast.LENGTH_LONG).show();
            }
            listener.onPermissionDenied(denied);
        }
    }
}
