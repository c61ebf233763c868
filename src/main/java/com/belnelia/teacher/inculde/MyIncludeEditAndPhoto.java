/*
 * Binds a reusable form block that holds a text box with a character counter, up to three photo
 * slots and a voice-recording button; the class is abstract, and the Activity and layout go to the
 * base include. Photo slots fill in order. Clicking an empty slot stores its index in mIntType and
 * opens the picker, and setImagePath and refreshViews then act on that slot. Clicking a filled
 * slot opens a view/delete menu. The voice button records when no path is held and otherwise
 * offers playback or deletion. Each popup keeps a boolean flag, set from its show and dismiss
 * callbacks, so a second click while it is open does nothing.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.utils.AudioRecorder;
import com.belnelia.utils.image.MyImageViewPath;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.pop.MyPopPhotosOrImages;
import com.belnelia.utils.pop.MyPopRecord;
import com.belnelia.utils.pop.MyPopTwoSelect;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.UpYunStrings;
import com.belnelia.utils.upyun.upload.audio.UploadUtilAudio;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public abstract class MyIncludeEditAndPhoto extends MyBaseInclude
{
	/**
	 * Used to build all four popups and to start the big-image activity.
	 */
	private Context mContext = null;

	// 编辑框
	private EditText mEditText = null;

	// 显示字数
	private TextView mTvWords = null;

	// 照片1
	private ImageView mIvPhoto1 = null;

	// 照片2
	private ImageView mIvPhoto2 = null;

	// 照片3
	private ImageView mIvPhoto3 = null;

	// 语音
	private ImageView mIvVoice = null;

	// 当前选中类型
	private int mIntType = -1;

	// 照片路径
	private String mStrPhotoOnePath = "";

	/**
	 * Local paths feed the thumbnail loader when slots shift after a delete; whether a slot counts
	 * as filled is decided by the Uri fields, not these.
	 */
	private String mStrPhotoTwoPath = "";

	private String mStrPhotoThreePath = "";

	// 图片uri
	private String mStrPhotoOneUri = "";

	/**
	 * A non-empty Uri marks a slot as filled. onClick then offers view/delete instead of the
	 * picker, and the delete shift tests these fields.
	 */
	private String mStrPhotoTwoUri = "";

	private String mStrPhotoThreeUri = "";

	// 录音路径
	private String mStrVoicePath = "";

	// 录音Uri
	private String mStrVoiceUri = "";

	// 是否已经显示图片编辑pop
	private boolean mIsShowPopPhoto = false;

	// 是否已经显示图片删除pop
	private boolean mIsShowPopDeletePhoto = false;

	// 是否正在显示语音pop
	private boolean mIsShowPopVoice = false;

	// 是否已经显示录音pop
	private boolean mIsShowPopRecord = false;

	/**
	 * 设置单张图片
	 */
	private boolean single = false;

	/**
	 * No views are bound here, so myFindView must run before setEditHint, getEditText or any
	 * click; until then mEditText and the image views are null.
	 */
	public MyIncludeEditAndPhoto(Context context, Activity activity, int R_layout)
	{
		super(activity, R_layout);
		mContext = context;
	}

	public void myFindView()
	{
		// Without an inflated view nothing is bound and no listener is attached.
		if (null != mView)
		{
			mEditText = (EditText) mView.findViewById(R.id.include_edit_and_photo_edit);
			mTvWords = (TextView) mView.findViewById(R.id.include_edit_and_photo_tv_words);
			mIvPhoto1 = (ImageView) mView.findViewById(R.id.include_edit_and_photo_iv_pic_1);
			mIvPhoto2 = (ImageView) mView.findViewById(R.id.include_edit_and_photo_iv_pic_2);
			mIvPhoto3 = (ImageView) mView.findViewById(R.id.include_edit_and_photo_iv_pic_3);
			mIvVoice = (ImageView) mView.findViewById(R.id.include_edit_and_photo_iv_voice);

			// The include itself receives all four clicks and dispatches on view id in onClick.
			mIvPhoto1.setOnClickListener(this);
			mIvPhoto2.setOnClickListener(this);
			mIvPhoto3.setOnClickListener(this);
			mIvVoice.setOnClickListener(this);

			// With mIntType still -1 this takes the default branch: slot 1 shows the add icon, and
			// slots 2 and 3 are hidden.
			refreshViews();
			myClick();
		}
	}

	/**
	 * 设置编辑框提示语
	 * 
	 * @param str
	 */
	public void setEditHint(String str)
	{
		mEditText.setHint(str);
	}

	/**
	 * 是否单张图片
	 * 
	 * @param single
	 */
	public void setSinglePhoto(boolean single)
	{
		this.single = single;
	}

	/**
	 * Returns the view of the slot last chosen for picking, or null when mIntType is not 1–3, for
	 * example before any empty slot was clicked.
	 */
	public ImageView getSelectImage()
	{
		ImageView iv = null;
		switch (mIntType)
		{
		case 1:
			iv = mIvPhoto1;
			break;
		case 2:
			iv = mIvPhoto2;

			break;
		case 3:
			iv = mIvPhoto3;
			break;

		}
		return iv;
	}

	/**
	 * 刷新View
	 */
	public void refreshViews()
	{
		// Exposes the add button that follows slot mIntType. Filling slot 1 shows slot 2 (not in
		// single-photo mode) and hides slot 3; filling slot 2 shows slot 3; slot 3 has no
		// successor. Any other value resets the block to a single add button.
		switch (mIntType)
		{
		case 1:
			if (!single)
			{
				mIvPhoto2.setImageResource(R.drawable.add);
				mIvPhoto2.setVisibility(View.VISIBLE);
				mIvPhoto3.setVisibility(View.GONE);
			}
			break;
		case 2:
			mIvPhoto3.setImageResource(R.drawable.add);
			mIvPhoto3.setVisibility(View.VISIBLE);
			break;
		case 3:
			break;
		default:
			mIvPhoto1.setImageResource(R.drawable.add);
			mIvPhoto2.setVisibility(View.GONE);
			mIvPhoto3.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 设置图片路径
	 * 
	 * @param strPath
	 *            图片本地路径
	 * @param strUri
	 *            图片线上地址
	 */
	public void setImagePath(String strPath, String strUri)
	{
		// A null argument keeps the slot's current value, so path and Uri can arrive in separate
		// calls, e.g. setImagePath(path, null) and later setImagePath(null, uri). With mIntType at
		// -1 nothing is stored.
		switch (mIntType)
		{
		case 1:
			mStrPhotoOnePath = (strPath == null ? mStrPhotoOnePath : strPath);
			mStrPhotoOneUri = (strUri == null ? mStrPhotoOneUri : strUri);
			break;
		case 2:
			mStrPhotoTwoPath = (strPath == null ? mStrPhotoTwoPath : strPath);
			mStrPhotoTwoUri = (strUri == null ? mStrPhotoTwoUri : strUri);
			break;
		case 3:
			mStrPhotoThreePath = (strPath == null ? mStrPhotoThreePath : strPath);
			mStrPhotoThreeUri = (strUri == null ? mStrPhotoThreeUri : strUri);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取编辑框文本内容
	 * 
	 * @return
	 */
	public String getEditText()
	{
		return mEditText.getText().toString();
	}

	/**
	 * 获取图片一的Uri
	 * 
	 * @return
	 */
	public String getPhotoOneUri()
	{
		return mStrPhotoOneUri;
	}

	/**
	 * 获取图片二的Uri
	 * 
	 * @return
	 */
	public String getPhotoTwoUri()
	{
		return mStrPhotoTwoUri;
	}

	/**
	 * 获取图片三的Uri
	 * 
	 * @return
	 */
	public String getPhotoThreeUri()
	{
		return mStrPhotoThreeUri;
	}

	/**
	 * 获取录音本地路径
	 * 
	 * @return
	 */
	public String getVoicePath()
	{
		return mStrVoicePath;
	}

	/**
	 * 监听
	 */
	private void myClick()
	{

		// 反馈内容监听
		mEditText.addTextChangedListener(new TextWatcher()
		{
			// Shows the current length over a fixed 140, e.g. "12/140". This listener only
			// displays the count.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// 重新设置textview件的值
				mTvWords.setText(mEditText.length() + "/" + 140);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}

		});

	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		// 图片1
		case R.id.include_edit_and_photo_iv_pic_1:
			// A non-empty Uri opens the view/delete menu for that slot. An empty one becomes the
			// target slot and opens the picker.
			if (!MyString.isEmptyStr(mStrPhotoOneUri))
			{
				myDeletePhotoPop(1, mStrPhotoOneUri);
			}
			else
			{
				// mIntType must be set before the picker opens, because setImagePath, refreshViews
				// and getSelectImage later read it to know which slot the chosen image is for.
				mIntType = 1;
				myPopHeadView();
			}
			break;
		// 图片2
		case R.id.include_edit_and_photo_iv_pic_2:
			if (!MyString.isEmptyStr(mStrPhotoTwoUri))
			{
				myDeletePhotoPop(2, mStrPhotoTwoUri);
			}
			else
			{
				mIntType = 2;
				myPopHeadView();
			}
			break;
		// 图片3
		case R.id.include_edit_and_photo_iv_pic_3:
			if (!MyString.isEmptyStr(mStrPhotoThreeUri))
			{
				myDeletePhotoPop(3, mStrPhotoThreeUri);
			}
			else
			{
				mIntType = 3;
				myPopHeadView();
			}
			break;
		// 语音
		case R.id.include_edit_and_photo_iv_voice:

			// 若语音地址为空，则显示录音pop。否则显示移走语音pop
			if (MyString.isEmptyStr(mStrVoicePath))
			{
				myRecordPop();
			}
			else
			{
				myVoicePop();
			}
			break;
		}
	}

	/**
	 * Wraps the single path in a list because the big-image activity gets its paths as an
	 * ArrayList extra under "intent_key_photo_path".
	 */
	private void myShowBigImage(String strPath)
	{
		ArrayList<String> list = new ArrayList<String>();
		list.add(strPath);
		Intent intent = new Intent(mContext, ShowBigImageActivity.class);
		intent.putExtra("intent_key_photo_path", list);
		mContext.startActivity(intent);
	}

	/**
	 * 选择照片pop
	 */
	private void myPopHeadView()
	{
		// Set true by onPopShow and reset by onPopDismiss, so repeated taps while the picker is
		// open are ignored.
		if (!mIsShowPopPhoto)
		{
			// Anchored on the first photo view, whichever slot was clicked.
			new MyPopPhotosOrImages(mContext, mMyActivity, mIvPhoto1)
			{

				@Override
				protected void onPopDismiss(boolean isShowPop)
				{
					mIsShowPopPhoto = isShowPop;
				}

				@Override
				protected void onPopShow(boolean isShowPop)
				{
					mIsShowPopPhoto = isShowPop;
				}
			}.show();
		}
	}

	/**
	 * 删除照片pop
	 * 
	 * @param type
	 *            类型
	 * @param strPath
	 *            图片地址
	 */
	private void myDeletePhotoPop(final int type, final String strPath)
	{
		if (!mIsShowPopDeletePhoto)
		{
			// Option one shows this slot's image full size, and option two deletes the slot.
			MyPopTwoSelect pop = new MyPopTwoSelect(mContext, mMyActivity, mIvVoice)
			{

				@Override
				protected void onPopShow(boolean isShowPop)
				{
					mIsShowPopDeletePhoto = isShowPop;
				}

				@Override
				protected void onPopDismiss(boolean isShowPop)
				{
					mIsShowPopDeletePhoto = isShowPop;
				}

				@Override
				protected void clickTwo()
				{
					// Deleting a slot moves the later Uris down one place, so filled slots stay
					// contiguous from slot 1 and the last one becomes an add button. The path
					// fields move with them. The views are reloaded from the moved paths.
					switch (type)
					{
					case 1: // 删除第1张图片

						// With slots holding A, B and C, deleting slot 1 leaves B, C and an empty
						// third slot, whose view turns back into an add button.
						if (!MyString.isEmptyStr(mStrPhotoThreeUri))
						{
							mStrPhotoOneUri = mStrPhotoTwoUri;
							mStrPhotoTwoUri = mStrPhotoThreeUri;
							mStrPhotoThreeUri = "";
							mStrPhotoOnePath = mStrPhotoTwoPath;
							mStrPhotoTwoPath = mStrPhotoThreePath;

							mIvPhoto3.setImageResource(R.drawable.add);
							mIvPhoto2.setVisibility(View.VISIBLE);

							MyImageViewPath.setImageLoaderPath(mIvPhoto1, mStrPhotoOnePath, R.drawable.pics_loading);
							MyImageViewPath.setImageLoaderPath(mIvPhoto2, mStrPhotoTwoPath, R.drawable.pics_loading);
						}
						else if (!MyString.isEmptyStr(mStrPhotoTwoUri))
						{
							// With only A and B, B moves into slot 1, slot 2 becomes the add
							// button and slot 3 is hidden.
							mStrPhotoOneUri = mStrPhotoTwoUri;
							mStrPhotoTwoUri = "";
							mStrPhotoOnePath = mStrPhotoTwoPath;

							mIvPhoto2.setImageResource(R.drawable.add);
							mIvPhoto3.setVisibility(View.GONE);

							MyImageViewPath.setImageLoaderPath(mIvPhoto1, mStrPhotoOnePath, R.drawable.pics_loading);
						}
						else
						{
							// Only slot 1 was filled, so it becomes the add button again and slot
							// 2 is hidden, the same layout as refreshViews' default branch.
							mStrPhotoOneUri = "";

							mIvPhoto1.setImageResource(R.drawable.add);
							mIvPhoto2.setVisibility(View.GONE);
						}
						break;
					case 2:
						// Slot 3 moves down when it is filled. Otherwise slot 2 turns back into
						// the add button and slot 3 is hidden.
						if (!MyString.isEmptyStr(mStrPhotoThreeUri))
						{
							mStrPhotoTwoUri = mStrPhotoThreeUri;
							mStrPhotoThreeUri = "";
							mStrPhotoTwoPath = mStrPhotoThreePath;

							mIvPhoto3.setImageResource(R.drawable.add);

							MyImageViewPath.setImageLoaderPath(mIvPhoto2, mStrPhotoTwoPath, R.drawable.pics_loading);
						}
						else
						{
							mStrPhotoTwoUri = "";

							mIvPhoto2.setImageResource(R.drawable.add);
							mIvPhoto3.setVisibility(View.GONE);
						}
						break;
					case 3:
						// Slot 3 has no successor, so it simply reverts to an add button and stays
						// visible.
						mStrPhotoThreeUri = "";
						mIvPhoto3.setImageResource(R.drawable.add);
						break;
					default:
						break;
					}
				}

				@Override
				protected void clickOne()
				{
					// 显示大图
					myShowBigImage(strPath);
				}
			};
			pop.show();
			pop.setPopTitle("查看");
			pop.setPopSelectOne("查看大图");
			pop.setPopSelectTwo("删除");
		}
	}

	/**
	 * 录音pop
	 */
	private void myRecordPop()
	{
		// The flag blocks a second recorder popup while one is showing.
		if (!mIsShowPopRecord)
		{
			MyPopRecord pop = new MyPopRecord(mContext, mMyActivity, mIvVoice)
			{

				@Override
				protected void onPopShow(boolean isShowPop)
				{
					mIsShowPopRecord = isShowPop;
				}

				@Override
				protected void onPopDismiss(boolean isShowPop)
				{
					mIsShowPopRecord = isShowPop;
				}

				@Override
				protected void recordOK(String strPath)
				{
					// A non-empty path switches the voice button from record mode to play/delete
					// mode in onClick, and the icon changes to match.
					mStrVoicePath = strPath;

					MyLog.d(this, "录音地址：" + mStrVoicePath);

					mIvVoice.setImageResource(R.drawable.redphone);
				}
			};
			pop.show();
		}
	}

	/**
	 * 上传本地录音至upyun
	 */
	private void sendQuestionRes2Upyun()
	{
		// Does nothing without a recording. On success the full URL is the audio host prefix plus
		// the returned relative Url. The file at the result's Path is then moved into the
		// chat-voice folder, named after the last segment of that Url.
		if (!MyString.isEmptyStr(mStrVoicePath))
		{
			// 上传录音
			UpLoadUtilResult upLoadUtilResult = new UpLoadUtilResult(mStrVoicePath, "");

			new UploadUtilAudio(upLoadUtilResult)
			{
				@Override
				protected void myResultUrl(UpLoadUtilResult upLoadUtilResult)
				{
					MyLog.i(this, "upLoadUtilResult = " + upLoadUtilResult.toString());
					mStrVoiceUri = UpYunStrings.getAudioAddressHead() + upLoadUtilResult.Url;
					// 上传完毕后，即可删除手机本地文件

					copyFile(upLoadUtilResult.Path, upLoadUtilResult.Url);
				}
			}.startUp(MyAppLication.getUuId());
		}
	}

	/**
	 * 复制单个文件到录音目录，成功后删除原文件
	 * 
	 * @param oldPath
	 *            String 原文件路径
	 * @param fileName
	 *            取其最后一段作为新文件名
	 */
	private void copyFile(String oldPath, String fileName)
	{
		// Every exception is caught and printed. A failure while copying skips the delete, so the
		// original file stays and the caller gets no signal.
		try
		{
			File oldfile = new File(oldPath);// 获取原文件

			/**
			 * 若文件夹不存在，则新建
			 */
			if (!MySDCard.FILE_CHAT_VOICE.exists())
			{
				MySDCard.FILE_CHAT_VOICE.mkdirs();
			}

			// A missing source file is skipped without copying, deleting or logging.
			if (oldfile.exists())
			{ // 文件存在时
				InputStream inStream = new FileInputStream(oldPath); // 读入原文件
				// Keeps the text after the last '/', so "a/b/x.amr" gives "x.amr". With no '/',
				// lastIndexOf returns -1 and the whole name is kept.
				String newPath = MySDCard.FILE_CHAT_VOICE.getAbsolutePath() + File.separator + fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());

				FileOutputStream fs = null;
				try
				{
					fs = new FileOutputStream(newPath); // 写入文件

					// Copies in 2048-byte chunks until read returns -1 at end of stream.
					byte[] buffer = new byte[2048];
					int byteread = 0;
					while ((byteread = inStream.read(buffer)) != -1)
					{
						fs.write(buffer, 0, byteread);
					}
					MyLog.i(this, "文件复制成功。地址：" + newPath);
				}
				finally
				{
					// The nested finally closes the input stream even when closing the output
					// throws.
					try
					{
						if (fs != null)
						{
							fs.close();
						}
					}
					finally
					{
						inStream.close();
					}
				}

				// 复制成功后，删除原文件
				oldfile.delete();
			}
		}
		catch (Exception e)
		{
			System.out.println("复制单个文件操作出错");
			e.printStackTrace();

		}
	}

	/**
	 * 播放和删除语音pop
	 */
	private void myVoicePop()
	{
		// The flag blocks a second play/delete popup while one is showing.
		if (!mIsShowPopVoice)
		{
			// Kept in a field so myPlayVoice can relabel the first option while playing.
			myPopTwoSelect = new MyPopTwoSelect(mContext, mMyActivity, mIvVoice)
			{

				@Override
				protected void onPopShow(boolean isShowPop)
				{
					mIsShowPopVoice = isShowPop;
				}

				@Override
				protected void onPopDismiss(boolean isShowPop)
				{
					mIsShowPopVoice = isShowPop;
				}

				@Override
				protected void clickTwo()
				{
					// The file is deleted only if it exists, but the path is cleared and the
					// microphone icon restored either way, so the button returns to record mode.
					if (!MyString.isEmptyStr(mStrVoicePath))
					{
						File file = new File(mStrVoicePath);

						if (file.exists())
						{
							file.delete();
							MyToast.showToast("录音删除成功");
						}
						mStrVoicePath = "";
						mIvVoice.setImageResource(R.drawable.microphone);
					}
				}

				@Override
				protected void clickOne()
				{
					// 播放录音
					myPlayVoice();
				}
			};
			myPopTwoSelect.show();
			myPopTwoSelect.setPopTitle("录音");
			myPopTwoSelect.setPopSelectOne("试听");
			myPopTwoSelect.setPopSelectTwo("删除");
		}
	}

	private MediaPlayer mMediaPlayer;

	private MyPopTwoSelect myPopTwoSelect = null;

	/**
	 * True from a successful start until playback completes or the next click stops it; it chooses
	 * which branch myPlayVoice takes.
	 */
	private boolean playState = false;

	/**
	 * Toggles playback. The first click creates, prepares and starts a new player and relabels
	 * option one; the next click stops and releases it.
	 */
	private void myPlayVoice()
	{
		if (!playState)// 当前未播放
		{
			mMediaPlayer = new MediaPlayer();
			try
			{
				// The source is read from AudioRecorder.getPath().
				mMediaPlayer.setDataSource(AudioRecorder.getPath());
				mMediaPlayer.prepare();

				myPopTwoSelect.setPopSelectOne("正在播放");
				mMediaPlayer.start();
				// Set only after start succeeds, so after a failure the flag stays false and the
				// next click tries again.
				playState = true;
				mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
					@Override
					public void onCompletion(MediaPlayer mp)
					{
						// On natural end the label and flag are reset, and the player releases
						// itself.
						if (playState)
						{
							myPopTwoSelect.setPopSelectOne("播放声音");
							playState = false;
						}
						mp.release();
					}
				});

			}
			catch (IllegalArgumentException e)
			{
				// Each setup failure releases the half-built player, leaves playState false and
				// shows a toast.
				e.printStackTrace();
				mMediaPlayer.release();
				MyToast.showToast("录音播放失败");
			}
			catch (IllegalStateException e)
			{
				e.printStackTrace();
				mMediaPlayer.release();
				MyToast.showToast("录音播放失败");
			}
			catch (IOException e)
			{
				e.printStackTrace();
				mMediaPlayer.release();
				MyToast.showToast("录音播放失败");
			}
		}
		else
		{
			// The player is released and the label restored whether or not it was still playing,
			// so the next click builds a fresh player.
			if (mMediaPlayer.isPlaying())
			{
				mMediaPlayer.stop();
				playState = false;
			}
			else
			{
				playState = false;
			}
			mMediaPlayer.release();
			myPopTwoSelect.setPopSelectOne("播放录音");
		}

	}
}
