/*
 * Shows an image file and lets the user rotate it in 90-degree steps, then saves the centred
 * square as a JPEG. The "path" extra supplies the source, and the "savePath" extra gives the
 * output file name without its extension. Each rotation replaces mBitmap, so the save always crops
 * the rotated image. On success the absolute path of the saved file goes back under "path" with
 * RESULT_OK. The cancel button and any other click end with RESULT_CANCELED.
 */
package com.belnelia.teacher.activity.CutPicture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.toast.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪头像：可左右旋转，保存时取图片中间的正方形，写到 MySDCard.FILE_PIC_CUT/savePath.jpg，
 * 结果 Intent 的 "path" 是裁剪后的文件
 */
public class CropImageActivity extends MyBaseActivity {

	private ImageView mImageView = null;
	private Bitmap mBitmap = null;
	private String mStrSavePath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gl_modify_avatar);
		mStrSavePath = getIntent().getStringExtra("savePath");
		// If decoding fails, the early return skips all listener setup, so mBitmap is never null
		// once a button can be pressed.
		mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
		if (mBitmap == null) {
			MyToast.showToast("图片没找到");
			finish();
			return;
		}
		mImageView = (ImageView) findViewById(R.id.gl_modify_avatar_image);
		mImageView.setImageBitmap(mBitmap);
		findViewById(R.id.gl_modify_avatar_rotate_left).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_rotate_right).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_cancel).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gl_modify_avatar_rotate_left:
			myRotate(-90);
			break;
		case R.id.gl_modify_avatar_rotate_right:
			myRotate(90);
			break;
		case R.id.gl_modify_avatar_save:
			mySave();
			break;
		default:
			// The cancel button has no case of its own and lands here.
			setResult(RESULT_CANCELED);
			finish();
			break;
		}
	}

	private void myRotate(int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// A new bitmap is built through the matrix. After a 90-degree turn the width and height
		// swap, so an 800x600 image becomes 600x800.
		mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
		mImageView.setImageBitmap(mBitmap);
	}

	private void mySave() {
		// Centre crop example: for 800x600, size is 600, the x offset is (800-600)/2 = 100 and the
		// y offset is 0.
		int size = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - size) / 2,
				(mBitmap.getHeight() - size) / 2, size, size);
		if (!MySDCard.FILE_PIC_CUT.exists()) {
			MySDCard.FILE_PIC_CUT.mkdirs();
		}
		File file = new File(MySDCard.FILE_PIC_CUT, mStrSavePath + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			square.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			MyToast.showToast("图片保存失败");
			// On a write failure the screen stays open with no result, so the user can try again.
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("path", file.getAbsolutePath());
		setResult(RESULT_OK, intent);
		finish();
	}
}
