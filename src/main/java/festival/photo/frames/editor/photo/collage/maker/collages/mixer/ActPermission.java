/*
 * Decides whether the app can move on to its launcher screen based on photo permissions. onCreate
 * lays out a full-screen page whose start text hands control to a StartClickListener. When a
 * permission request returns, onRequestPermissionsResult checks the permissions that apply to the
 * running API level. If they are granted, it notifies GlobalAppData, opens ActivityMain_Launcher
 * and finishes; otherwise it shows the permission dialog again. A back press asks the user to
 * confirm before exiting.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import permissioncheck.PermissionStatus;

import com.collage.gallery.GlobalAppData;

import listeners.ExitDialogClickListener;
import listeners.PermissionDialogClickListener;
import listeners.StartClickListener;

public class ActPermission extends Activity {

    /**
     * Click code passed to ExitDialogClickListener for the positive button; the negative button
     * gets NONE + 1, so the two codes are 0 and 1.
     */
    public static final int NONE = 0;


    /**
     * Each call builds a new dialog that ignores outside touches. The later button gets a
     * DialogDismissListener bound to this dialog, and the other button gets a
     * PermissionDialogClickListener bound to this activity and dialog.
     */
    public final void showPermissionDialog() {
        final Dialog dialog = new Dialog(ActPermission.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rjddialogpermission);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        AppCompatButton btn_later = dialog.findViewById(R.id.btnLATER);
        AppCompatButton btn_does = dialog.findViewById(R.id.btnDOES);
        btn_later.setOnClickListener(new DialogDismissListener(dialog));
        btn_does.setOnClickListener(new PermissionDialogClickListener(ActPermission.this, dialog));
        dialog.show();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // API 33 and up checks only READ_MEDIA_IMAGES. Lower levels check storage read and write.
        // Below 23 there is no check, because permissions there are granted at install.
        if (Build.VERSION.SDK_INT < 33) {
            if (Build.VERSION.SDK_INT < 23) {
                GlobalAppData.instance.onPermissionsGranted();
                startActivity(new Intent(ActPermission.this, ActivityMain_Launcher.class));
                finish();
                return;
            }
            int read = PermissionStatus.check(ActPermission.this, "android.permission.READ_EXTERNAL_STORAGE");
            int write = PermissionStatus.check(ActPermission.this, "android.permission.WRITE_EXTERNAL_STORAGE");
            // Any non-zero status for either permission counts as not granted, so read 0 with
            // write non-zero still shows the dialog again.
            if (write != 0 || read != 0) {
                showPermissionDialog();
                return;
            }
            // GlobalAppData is notified before the launcher starts, and finish removes this screen
            // so back does not return to it.
            GlobalAppData.instance.onPermissionsGranted();
            startActivity(new Intent(ActPermission.this, ActivityMain_Launcher.class));
            finish();
        } else if (PermissionStatus.check(ActPermission.this, "android.permission.READ_MEDIA_IMAGES") != 0) {
            showPermissionDialog();
        } else {
            GlobalAppData.instance.onPermissionsGranted();
            startActivity(new Intent(ActPermission.this, ActivityMain_Launcher.class));
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // Any exception while building or colouring the dialog is swallowed, and super is never
        // called, so in that case the back press does nothing.
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
            alertDialog.setMessage("Are you sure want to exit this application?");
            alertDialog.setCancelable(true);
            alertDialog.setPositiveButton("Yes", new ExitDialogClickListener(this, NONE));
            alertDialog.setNegativeButton("No", new ExitDialogClickListener(this, NONE + 1));
            AlertDialog alert = alertDialog.create();
            alert.show();
            // AlertDialog buttons can be fetched only after show(), so the recolouring must come
            // after it.
            Button yesbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            yesbutton.setTextColor(getResources().getColor(R.color.colorUIChange));
            Button nobutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            nobutton.setTextColor(getResources().getColor(R.color.colorUIChange));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature and fullscreen flag are set before setContentView, because
        // requestWindowFeature must run before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.permission_activity);
        ((TextView) findViewById(R.id.txtStart)).setOnClickListener(new StartClickListener(ActPermission.this));
    }

}
