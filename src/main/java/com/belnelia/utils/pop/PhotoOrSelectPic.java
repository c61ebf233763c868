/*
 * Routes the results of a gallery pick, a camera capture and a crop screen to a local image that
 * is shown and uploaded. The host activity forwards its onActivityResult data to
 * setOnActivityResult, which switches on the three request codes. A gallery or camera result is
 * resolved to a file path and shrunk by PictureUtil.saveBitmapSmall. That path is then either sent
 * to CropImageActivity under the crop code, so it comes back through the same switch, or uploaded
 * at once. Upload progress goes to the optional MyBaseCallback as codes, and the finished
 * UpLoadUtilResult goes to the overridable resultPicUrl hook.
 */
package com.belnelia.utils.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.CutPicture.CropImageActivity;
import com.belnelia.teacher.application.MyBaseCallback;
import com.belnelia.utils.image.MyBitMapUtils;
import com.belnelia.utils.image.MyImageViewPath;
import com.belnelia.utils.image.PictureUtil;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.upload.image.UploadUtilImage;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

import java.io.File;

/**
 * 实现功能：
 * 
 * 1、启动拍照或手机相册模块onActivityResult()，onActivityResult()中调用本类的setOnActivityResult()；
 * 2、在setOnActivityResult()会获取手机相册选择的图片、拍照获取的图片。并启动裁剪图片模块；
 * 3、裁剪图片后返回的图片自行获取； 4、将图片显示到imageview中，并上传；
 * 5、uploader到upyun，
 */
public abstract class PhotoOrSelectPic {
	/**
	 * Tag passed to every MyLog call in this class.
	 */
	private static String PAGETAG = "PhotoOrSelectPic";

	// 拍照、选图、裁剪图片需要的id变量
	public static final int mInt_Xuan_Tu = 2005;
	/**
	 * Request codes that must match those the host used to start the camera and gallery;
	 * mInt_Cai_Jian is also used here to start CropImageActivity, so its result re-enters
	 * setOnActivityResult.
	 */
	public static final int mInt_Pai_Zhao = 2006;
	public static final int mInt_Cai_Jian = 2007;

	/**
	 * 拍照、选图模块需要的参数
	 */
	public static String mStrFileName = "";
	/**
	 * Starts CropImageActivity for result and runs the media scan, so crop results return to this
	 * activity's onActivityResult.
	 */
	private Activity mActivity = null;
	/**
	 * Used for the content resolver query, the crop Intent and toasts.
	 */
	private Context mContext = null;
	public static final String IMAGE_PATH = "AiLeYou";

	/**
	 * Both references are kept for the helper's lifetime; a null activity fails later when
	 * cropping or scanning.
	 */
	public PhotoOrSelectPic(Activity aMainPage, Context aContext) {
		this.mActivity = aMainPage;
		this.mContext = aContext;
	}

	/**
	 * Passed to each UploadUtilImage through setIsMyToastShow when an upload starts, so a change
	 * affects only later uploads.
	 */
	private boolean isToastShow = true;

	/**
	 * 获取裁剪后的图片路径
	 * 
	 * @param aPicPath
	 *            裁剪后的图片路径
	 */
	protected void setImageViewBitmap(String aPicPath) {

	}

	/**
	 * Called once per upload from the uploader's result callback, on failure as well as success;
	 * the default does nothing.
	 */
	protected void resultPicUrl(UpLoadUtilResult upLoadUtilResult) {

	}

	/**
	 * 上传图片到upyun 后的结果回调
	 */
	protected void resultPicUrl(String aPicPath, String aUrl) {}

	/**
	 * 获取图片的 本地地址
	 * 
	 * @param aPicPath
	 */
	protected void getLocPath(String aPicPath) {}

	/**
	 * Optional; when null, the result codes 8, 7 and 9 are simply not reported.
	 */
	private MyBaseCallback myBaseCallback = null;

	/**
	 * Replaces any earlier callback; only the latest one receives codes.
	 */
	public void setCallback(MyBaseCallback aMyBaseCallback) {
		this.myBaseCallback = aMyBaseCallback;
	}

	public void setIsMyToastShow(boolean isToastShow) {
		this.isToastShow = isToastShow;
	}

	/**
	 * Call from the host's onActivityResult with its three arguments unchanged. aShiFouCaiJian
	 * chooses cropping before upload, aImageView may be null, and aPicName and aInt are passed to
	 * the uploader's startUp. Unknown request codes are ignored, and this is returned for
	 * chaining.
	 */
	public PhotoOrSelectPic setOnActivityResult(boolean aShiFouCaiJian,
			ImageView aImageView, int aInt, String aPicName,
			int requestCode, int resultCode, Intent data) {

		MyLog.d(PAGETAG, "onActivityResult():" + "选择功能块：" + "requestCode = "
				+ requestCode + ";");
		MyLog.d(PAGETAG, "onActivityResult():" + "处理结果 ：" + "resultCode = "
				+ resultCode + ";");
		MyLog.d(PAGETAG, "onActivityResult():" + "data = " + data + ";");

		switch (requestCode) {
		case mInt_Xuan_Tu:
			MyLog.d(PAGETAG, "onActivityResult():" + "【手机相册选择图片】" + "_ "
					+ "mInt_Xuan_Tu");
			// 选择图片
			if (data != null && data.getData() != null) {
				MyLog.d(PAGETAG, "onActivityResult():" + "【手机相册选择图片】" + "_ "
						+ "mInt_Xuan_Tu:data != null");
				// 选择图片成功后会进入裁剪图片模块
				if (aShiFouCaiJian) {
					// A null data or a null Uri skips this branch, so a cancelled pick does
					// nothing.
					Uri mUri;
					mUri = data.getData();
					String pathAfterDownload;
					// 判断是否其他应用产生的uri(例如，印象笔记附件)
					String pathStrSelectPic;
					// A Uri with an authority is resolved through the DATA column of the content
					// resolver. A Uri without one is used as a plain file path. A null or empty
					// cursor shows a toast and stops without cropping.
					if (!MyString.isEmptyStr(mUri.getAuthority())) {
						// Asks only for the DATA column to turn a content Uri into a file path.
						Cursor cursor = mContext.getContentResolver().query(
								mUri, new String[] {
									MediaStore.Images.Media.DATA
								}, null, null, null);
						if (cursor == null || !cursor.moveToFirst()) {
							if (cursor != null) {
								cursor.close();
							}
							MyToast.showToast(mContext, "图片没找到");
							return this;
						} else {
							cursor.moveToFirst();
							pathAfterDownload = cursor.getString(cursor
									.getColumnIndex(MediaStore.Images.Media.DATA));
							// The shrunk copy's path, not the original, is what the crop screen
							// receives.
							pathStrSelectPic = PictureUtil
									.saveBitmapSmall(pathAfterDownload);
							cursor.close();
							MyLog.i(PAGETAG, "path=" + pathStrSelectPic);
						}
					}
					// 没有authority的uri直接取路径
					else {
						MyLog.i(PAGETAG, "path=" + mUri.getPath());
						pathStrSelectPic = mUri.getPath();
						pathStrSelectPic = PictureUtil
								.saveBitmapSmall(pathStrSelectPic);
					}
					// The crop screen gets the source path and the save folder name "head_icon";
					// its result later arrives under mInt_Cai_Jian with a "path" extra.
					Intent mIntentCaiJian = new Intent(mContext,
							CropImageActivity.class);
					mIntentCaiJian.putExtra("path", pathStrSelectPic);
					mIntentCaiJian.putExtra("savePath", "head_icon");
					mActivity.startActivityForResult(mIntentCaiJian,
							mInt_Cai_Jian);
				} else // 不需裁剪图片模块
				{
					// Same path lookup as the crop branch, but the shrink happens once after both
					// lookup cases and the result goes straight to upload.
					Uri mUri;
					mUri = data.getData();
					String pathStrBitmapSelect;
					// 获取手机本地相册选择的 图片的 地址
					if (!MyString.isEmptyStr(mUri.getAuthority())) {
						Cursor cursor = mContext.getContentResolver().query(
								mUri, new String[] {
									MediaStore.Images.Media.DATA
								}, null, null, null);

						if (cursor == null || !cursor.moveToFirst()) {
							if (cursor != null) {
								cursor.close();
							}
							MyToast.showToast(mContext, "图片没找到");
							return this;
						} else {
							cursor.moveToFirst();
							pathStrBitmapSelect = cursor.getString(cursor
									.getColumnIndex(MediaStore.Images.Media.DATA));
							cursor.close();
							MyLog.i(PAGETAG, "path=" + pathStrBitmapSelect);
						}
					} else {
						MyLog.i(PAGETAG, "path=" + mUri.getPath());
						pathStrBitmapSelect = mUri.getPath();
					}
					pathStrBitmapSelect = PictureUtil
							.saveBitmapSmall(pathStrBitmapSelect);
					// 上传
					myShangChuangImage(pathStrBitmapSelect, aImageView,
							aPicName, aInt);
				}
			}
			break;
		// Any result other than RESULT_CANCELED is handled, even if data is null, because the
		// photo is found on disk rather than in the Intent.
		case mInt_Pai_Zhao:// 拍照
			// A cancelled capture does nothing. The gallery
			// branch does not check resultCode; it only checks that data is not null.
			if (resultCode != Activity.RESULT_CANCELED) {
				MyLog.d(PAGETAG, "onActivityResult():" + "【手机拍照】" + "_ "
						+ "mInt_Pai_Zhao");
				String mStrPathCamare;
				MyLog.d(PAGETAG, "onActivityResult():" + "【照片路径】" + "_ "
						+ "PaiZhaoHuoXuanTu.mStrFileName" + mStrFileName + ";");
				// The path is MySDCard.FILE_PIC_CUT plus mStrFileName, so the caller must set
				// mStrFileName to the capture file's name before launching the camera.
				mStrPathCamare = PictureUtil.saveBitmapSmall(
						new File(MySDCard.FILE_PIC_CUT, mStrFileName)
								.getAbsolutePath());
				if (aShiFouCaiJian) {
					Intent mIntentCaiJian = new Intent(mContext,
							CropImageActivity.class);
					mIntentCaiJian.putExtra("path", mStrPathCamare);
					mIntentCaiJian.putExtra("savePath", "head_icon");
					mActivity.startActivityForResult(mIntentCaiJian,
							mInt_Cai_Jian);
				} else {
					myShangChuangImage(mStrPathCamare, aImageView, aPicName,
							aInt);
				}
			}
			break;
		// Without data or without the "path" extra, the crop result is ignored and nothing is
		// shown or uploaded.
		case mInt_Cai_Jian: {
			if (data != null && data.hasExtra("path")) {
				String path = PictureUtil.saveBitmapSmall(data
						.getStringExtra("path"));
				MyLog.d(PAGETAG, "截取到的图片路径是 = " + path);
				// The bitmap is decoded and shown here, and myShangChuangImage then sets the same
				// view again through the image loader.
				Bitmap bitmap = MyBitMapUtils.myGetBitmap(path);
				if (aImageView != null) {
					aImageView.setImageBitmap(bitmap);
				}
				// 裁剪图片返回的路径
				this.setImageViewBitmap(path);
				// 相册加图片
				try {
					// On KITKAT and later only this file is scanned; older versions rebroadcast a
					// mount of the whole external storage. Failures are only printed.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						MediaScannerConnection.scanFile(mActivity,
								new String[] {
									path
								}, null, null);
					} else {
						mActivity
								.sendBroadcast(new Intent(
										Intent.ACTION_MEDIA_MOUNTED,
										Uri.parse("file://"
												+ Environment
														.getExternalStorageDirectory())));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Uploads the shrunk crop path, the same file that was shown and scanned.
				myShangChuangImage(path, aImageView, aPicName, aInt);
			}
			break;
		}
		default:
			break;
		}

		return this;
	}

	/**
	 * An empty or null aImagePath does nothing: no hook, no display, no upload. aPicPath and aInt
	 * are passed to startUp as its first and second arguments.
	 */
	protected void myShangChuangImage(String aImagePath,
			ImageView aImageView/* 可以为空 */, String aPicPath, int aInt) {

		if (!MyString.isEmptyStr(aImagePath)) {
			// 获取图片本地地址
			this.getLocPath(aImagePath);

			// 显示图片
			if (aImageView != null) {
				// R.drawable.pics_loading is the placeholder while the loader reads the file.
				MyImageViewPath.setImageLoaderPath(aImageView, aImagePath,
						R.drawable.pics_loading);
			}

			MyLog.d(PAGETAG, "aInt = " + aInt);

			// 开始上传
			if (myBaseCallback != null) {
				// Code 8 is sent before the upload starts, so a listener always sees 8 before 7 or
				// 9.
				myBaseCallback.onSetResultCode(8);
			}
			// The result object starts with the local path and an empty Url; the uploader reports
			// back through myResultUrl.
			new UploadUtilImage(new UpLoadUtilResult(aImagePath, "")) {
				@Override
				protected void myResultUrl(UpLoadUtilResult upLoadUtilResult) {

					// An empty Url counts as failure (code 7), any other as success (code 9). The
					// file is scanned either way, and resultPicUrl then gets the result.
					if (MyString.isEmptyStr(upLoadUtilResult.Url)) {
						// 上传失败：
						if (myBaseCallback != null) {
							myBaseCallback
									.onSetResultCode(7);
						}
						MyLog.d(this, "MyImageUploader_Err：");
					} else {
						// 上传成功：
						if (myBaseCallback != null) {
							myBaseCallback
									.onSetResultCode(9);
						}
						MyLog.d(this, "MyImageUploader_OK：");
					}

					// 相册加图片
					try {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							MediaScannerConnection
									.scanFile(
											mActivity,
											new String[] {
												aImagePath
											},
											null,
											null);
						} else {
							mActivity
									.sendBroadcast(new Intent(
											Intent.ACTION_MEDIA_MOUNTED,
											Uri.parse("file://"
													+ Environment
															.getExternalStorageDirectory())));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 结果返回
					PhotoOrSelectPic.this.resultPicUrl(upLoadUtilResult);
				}

			}.setIsMyToastShow(isToastShow).startUp(aPicPath, aInt);
		}
	}

}
