/*
 * Holds three request codes for activity results and launches the system camera so that it saves a
 * photo as a millisecond-timestamp JPEG in the MySDCard.FILE_PIC_CUT directory. The chosen file's
 * absolute path goes into the static mStrFileName, so the caller's result handler for
 * mInt_Pai_Zhao can read the photo from there.
 */
package com.belnelia.teacher.activity.SelectPhoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.belnelia.utils.sdcard.MySDCard;

import java.io.File;
import java.util.Date;

public class SelectPhotoRequestCode {

    public static final int mInt_SelectPhotoActivity = 5432101;
    public static final int mInt_PersonalPhotoAlbumErrActivity = 5432102;
    public static final int mInt_Pai_Zhao = 5432103;

    public static String mStrFileName = "";

    public static void myOpenCamera(Activity activity) {
        String filename = String.valueOf(new Date().getTime()) + ".jpg";
        File path = MySDCard.FILE_PIC_CUT;
        // Creates the directory first, so the camera app has an existing folder to write the
        // output file into.
        if (!path.exists()) {
            path.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(path, filename);
        // Each call overwrites this path, so only the most recent capture can be found through it.
        mStrFileName = file.getAbsolutePath();
        Uri u = Uri.fromFile(file);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        activity.startActivityForResult(intent, mInt_Pai_Zhao);
    }
}
