/*
 * Manages an input block that has a photo slot, a voice slot and a text box with a character
 * counter. A tap on the photo or voice icon opens one of several popups, chosen by whether a photo
 * address or voice path is already held: pick a photo, view or delete it, record audio, or play
 * back or delete the recording. A finished recording is uploaded through UploadUtilAudio, and the
 * result goes to the abstract myUploadVoice. The string fields carry the state: empty means
 * nothing is held, and a voice path of "-1" means only a remote address exists. Each popup has a
 * boolean flag that stops a second copy of it from opening.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.utils.AudioRecorder;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.pop.MyPopPhotosOrImages;
import com.belnelia.utils.pop.MyPopRecord;
import com.belnelia.utils.pop.MyPopTwoSelect;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.UpYunStrings;
import com.belnelia.utils.upyun.download.MyAudioUtil;
import com.belnelia.utils.upyun.upload.audio.UploadUtilAudio;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片、录音与文字输入的布局
 * 
 */
public abstract class MyIncludePhotoVoiceEdit extends MyBaseInclude
{

	public RelativeLayout mRl_All = null;

	private ImageView mIvPhoto = null;//照片

	private ImageView mIvVoice = null;//声音

	private EditText mEditText = null;//文字编辑区域

	private TextView mTvWords = null;//字数显示
	
	/**
	 * show and the delete option set or clear this field and mStrPhotoUri together. onClick
	 * decides between choosing and viewing by mStrPhotoUri.
	 */
	private String mStrPhotoPath = "";//照片本地地址
	private String mStrPhotoUri = "";//照片地址
	
	/**
	 * Empty means no recording. "-1" means only mStrVoiceUri is known. Any other value is the
	 * local path reported by the recorder.
	 */
	private String mStrVoicePath = "";//声音本地地址
	private String mStrVoiceUri = "";//声音网络地址
	
	/**
	 * These flags are set from each popup's onPopShow and onPopDismiss callbacks, and each popup
	 * method checks its own flag before it opens a new popup.
	 */
	private boolean mIsShowPopPhoto = false;//是否显示了 dialog popwindow
	private boolean mIsShowPopDeletePhoto = false;//是否显示了 dialog
	
	private boolean mIsShowPopRecord = false;//是否显示了 dialog
	private boolean mIsShowPopVoice = false;//是否显示了 dialog
	
	/**
	 * Kept as a field because myPlayVoice and its completion listener relabel this popup's first
	 * option. Only myVoicePop assigns it, so playback must start from that popup.
	 */
	private MyPopTwoSelect myPopTwoSelect = null;
	
	private MediaPlayer mMediaPlayer;// 试听用的播放器
	/**
	 * True between a successful start and either a stop through a second tap or completion.
	 * myPlayVoice uses it as a toggle.
	 */
	private boolean playState = false;

	public MyIncludePhotoVoiceEdit(Context myContext, Activity this_Activity, int R_layout)
	{
		super(this_Activity, R_layout);
		// Stored after the base constructor has run. The popups and myShowBigImage use this
		// context.
		mMyContext = myContext;
	}

	@Override
	public void myFindView()
	{
		if (mView != null)
		{
			mRl_All = (RelativeLayout) mView.findViewById(R.id.include_layout_photo_voice_edit_rl_input);
			
			mIvPhoto = (ImageView) mView.findViewById(R.id.include_layout_photo_voice_edit_iv_photo);
			mIvVoice = (ImageView) mView.findViewById(R.id.include_layout_photo_voice_edit_iv_voice);
			mEditText = (EditText) mView.findViewById(R.id.include_layout_photo_voice_edit_edit);
			mTvWords = (TextView) mView.findViewById(R.id.include_layout_photo_voice_edit_tv_length);
			mIvPhoto.setOnClickListener(this);
			mIvVoice.setOnClickListener(this);
			
			if(setHintText() != null)
				mEditText.setHint(setHintText());
			myClick();
		}

	}
	
	public void show(String ... strings)
	{
		if(!MyString.isEmptyStr(strings[0]))
		{
			mStrPhotoUri = strings[0];
			mStrPhotoPath = strings[0];
			MyImageDownLoader.displayImage(strings[0], mIvPhoto, false, false, 2);
		}
		
		if(!MyString.isEmptyStr(strings[1]))
		{
			mStrVoiceUri = strings[1];
			// "-1" 表示录音只有网络地址，试听时需先下载
			mStrVoicePath = "-1"; 
			mIvVoice.setImageResource(R.drawable.redphone);
		}
		
		if(!MyString.isEmptyStr(strings[2]))
		{
			mEditText.setText(strings[2]);
		}
	}
	
	/**
	 * Resets only the icons and the text. The path and uri fields keep their values, and onClick
	 * still routes by them.
	 */
	public void refresh()
	{
		mIvPhoto.setImageResource(R.drawable.add);
		mIvVoice.setImageResource(R.drawable.microphone);
		mEditText.setText("");
	}
	
	
	public EditText getEdit()
	{
		return mEditText;
	}

	public void myWordsShow(int visibility)
	{
		this.mTvWords.setVisibility(visibility);
	}
	
	public ImageView getImageView()
	{
		return this.mIvPhoto;
	}

	public String getmStrPhotoPath()
	{
		return mStrPhotoPath;
	}

	public void setmStrPhotoPath(String mStrPhotoPath)
	{
		this.mStrPhotoPath = mStrPhotoPath;
	}

	public String getmStrPhotoUri()
	{
		return mStrPhotoUri;
	}

	public void setmStrPhotoUri(String mStrPhotoUri)
	{
		this.mStrPhotoUri = mStrPhotoUri;
	}

	public String getmStrVoicePath()
	{
		return mStrVoicePath;
	}

	public void setmStrVoicePath(String mStrVoicePath)
	{
		this.mStrVoicePath = mStrVoicePath;
	}

	public String getmStrVoiceUri()
	{
		return mStrVoiceUri;
	}

	public void setmStrVoiceUri(String mStrVoiceUri)
	{
		this.mStrVoiceUri = mStrVoiceUri;
	}
	
	/**
	 * Reads the live EditText content each time it is called.
	 */
	public String getEditText()
	{
		return mEditText.getText().toString();
	}

	/**
	 * 设置提示信息
	 */
	protected String setHintText()
	{
		return null;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		//图片
		case R.id.include_layout_photo_voice_edit_iv_photo:
			// The photo branch is keyed on the uri field, while the voice branch below is keyed on
			// the path field.
			if(MyString.isEmptyStr(mStrPhotoUri))
				myPopPhoto();
			else
				myPopDelOrLookPhoto();
			break;
			
		case R.id.include_layout_photo_voice_edit_iv_voice://声音
			
			if(MyString.isEmptyStr(mStrVoicePath))
				myRecordPop();
			else
				myVoicePop();
			
			break;

		default:
			break;
		}
	}

	/**
	 * 文字变化监听器
	 */
	private void myClick()
	{
		mEditText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// The counter shows "200" when the box is empty and "n/200" otherwise, for example
				// "12/200" for 12 characters. It only displays the count; the listener imposes no
				// limit.
				if (mEditText.length() == 0)
				{
					mTvWords.setText("200");
				}
				else
				{
					mTvWords.setText(mEditText.length() + "/" + 200);
				}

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

	/**
	 * 选择图片
	 */
	private void myPopPhoto()
	{
		// 没有显示过
		if (!mIsShowPopPhoto)
		{
			// The two callbacks keep mIsShowPopPhoto in step with the popup, so repeated taps
			// while it is open are ignored.
			MyPopPhotosOrImages myPopPhotosOrImages = new MyPopPhotosOrImages(mMyContext, mMyActivity,
					mIvPhoto){
				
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
			};
			
			myPopPhotosOrImages.show();
		}
	}
	
	private void myPopDelOrLookPhoto()
	{
		if (!mIsShowPopDeletePhoto)
		{
			MyPopTwoSelect myPop = new MyPopTwoSelect(mMyContext, mMyActivity, mIvVoice){
				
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
					// Clearing both fields makes the next tap on the photo open the chooser again.
					mStrPhotoPath = "";
					mStrPhotoUri = "";
					mIvPhoto.setImageResource(R.drawable.add);
				}

				@Override
				protected void clickOne()
				{
					myShowBigImage(mStrPhotoUri);
				}
				
				
			};
			// The labels are set after show().
			myPop.show();
			
			myPop.setPopTitle("查看");
			myPop.setPopSelectOne("查看大图");
			myPop.setPopSelectTwo("删除");
			
		}
	}
	
	/**
	 * 显示大图
	 * @param uri
	 */
	private void myShowBigImage(String uri)
	{
		// ShowBigImageActivity receives a one-element ArrayList under the key
		// "intent_key_photo_path".
		ArrayList<String>list = new ArrayList<String>();
		list.add(uri);
		Intent mIntent = new Intent(mMyContext, ShowBigImageActivity.class);
		mIntent.putExtra("intent_key_photo_path", list);
		this.mMyContext.startActivity(mIntent);
	}
	
	/**
	 * 录制音频
	 */
	private void myRecordPop()
	{
		if (!mIsShowPopRecord)
		{
			MyPopRecord myPop = new MyPopRecord(mMyContext, mMyActivity, mIvVoice){
				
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
				protected void recordOK(String strVoicePath)
				{
					// A successful recording stores the local path, switches to the red icon and
					// starts the upload at once.
					mStrVoicePath = strVoicePath;
					MyLog.d(this, "录音地址："+mStrVoicePath);
					
					mIvVoice.setImageResource(R.drawable.redphone);
					sendQuestionRes2Upyun(mStrVoicePath);
				}

			};
			myPop.show();
		}
	}
	
	/**
	 * 声音处理
	 */
	private void myVoicePop()
	{
		if (!mIsShowPopVoice)
		{
			myPopTwoSelect = new MyPopTwoSelect(mMyContext, mMyActivity, mIvVoice){
				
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
					// For a remote-only voice the path is "-1", so usually no local file matches
					// it and only the fields and icon are reset. The delete toast appears only
					// when a file was actually removed.
					if(!MyString.isEmptyStr(mStrVoicePath))
					{
						File file = new File(mStrVoicePath);
						if (file.exists())
						{
							file.delete();
							MyToast.showToast("录音删除成功");
						}
						mStrVoicePath = "";
						mStrVoiceUri = "";
						mIvVoice.setImageResource(R.drawable.microphone);
					}
				}

				@Override
				protected void clickOne()
				{
					// "-1" downloads the remote address before playing. Any other path plays the
					// file returned by AudioRecorder.getPath().
					if(mStrVoicePath.equals("-1"))
					{
						myDownload(mStrVoiceUri);
					}
					else
					{
						myPlayVoice(AudioRecorder.getPath());//播放
					}
					
				}
			};
			myPopTwoSelect.show();
			
			myPopTwoSelect.setPopTitle("录音");
			myPopTwoSelect.setPopSelectOne("试听");
			myPopTwoSelect.setPopSelectTwo("删除");
		}
	}
	
	
	/**
	 * 下载声音
	 * 
	 * @param url
	 */
	private void myDownload(String url)
	{
		String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
		if (!MySDCard.FILE_CHAT_VOICE.exists())
		{
			MySDCard.FILE_CHAT_VOICE.mkdirs();
		}
		
		String pathTemp = MySDCard.FILE_CHAT_VOICE.getAbsolutePath() + File.separator + fileName;
		MyLog.i(this, "pathTemp:" + pathTemp);
		File file = new File(pathTemp);
		// A cached copy is played straight away. Otherwise an AsyncTask downloads the file off the
		// UI thread and plays it in onPostExecute.
		if (file.exists() && file.isFile())
		{
			myPlayVoice(pathTemp);
		}
		else
		{
			AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>(){

				@Override
				protected String doInBackground(Void... params)
				{
					return MyAudioUtil.downloadVoice(url);
				}

				@Override
				protected void onPostExecute(String result)
				{
					super.onPostExecute(result);
					MyLog.i(this, "result : " + result);
					// An empty download result ends with a failure toast and no playback.
					if (MyString.isEmptyStr(result))
					{
						MyToast.showToast("播放失败");
						return;
					}
					myPlayVoice(result);
				}
			};
			task.execute();
		}
	}
	
	/**
	 * 播放声音
	 * 
	 * @param path
	 */
	private void myPlayVoice(String path)
	{
		// Works as a toggle. When idle it releases any old player, then prepares the new one
		// synchronously and starts it. When playing it stops. playState becomes true only after
		// prepare succeeds, so a failing path leaves it false and shows the toast.
		if (!playState)
		{
			// 实例化MediaPlayer
			if (mMediaPlayer != null)
				mMediaPlayer.release();
			mMediaPlayer = new MediaPlayer();
			try
			{
				// 设置播放的文件的路径
				mMediaPlayer.setDataSource(path);
				// 使播发器进入到准备状态
				mMediaPlayer.prepare();

				myPopTwoSelect.setPopSelectOne("正在播放");
				playState = true;
				mMediaPlayer.start();
				
				// On natural completion the flag resets, so the next tap starts a fresh player
				// instead of stopping.
				mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
					public void onCompletion(MediaPlayer arg0)
					{
						if (playState)
						{
							myPopTwoSelect.setPopSelectOne("播放声音");
							playState = false;
						}
					}
				});
				
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
				MyToast.showToast("播放失败");
			}
			catch (IllegalStateException e)
			{
				e.printStackTrace();
				MyToast.showToast("播放失败");
			}
			catch (IOException e)
			{
				e.printStackTrace();
				MyToast.showToast("播放失败");
			}
		}
		else
		{
			// stop() does not release the player. The next start releases it before creating a new
			// one.
			if (mMediaPlayer.isPlaying())
			{
				mMediaPlayer.stop();
				playState = false;
			}
			else
			{
				playState = false;
			}

			myPopTwoSelect.setPopSelectOne("播放录音");
		}
	}
	

	/**
	 * 录音上传的 方法
	 */
	private void sendQuestionRes2Upyun(final String Audio_path)
	{
		// The upload runs only for a non-empty path. The callback builds mStrVoiceUri from
		// UpYunStrings.getAudioAddressHead() plus the returned Url.
		if(!MyString.isEmptyStr(Audio_path))
		{
			UpLoadUtilResult upLoadUtilResult = new UpLoadUtilResult(Audio_path, "");
			
			new UploadUtilAudio(upLoadUtilResult){
				
				@Override
				protected void myResultUrl(UpLoadUtilResult upLoadUtilResult)
				{
					MyLog.i(this, "upLoadUtilResult = "+upLoadUtilResult.toString());
					
					if(!MyString.isEmptyStr(upLoadUtilResult.Url))
					{
						// 声音
						mStrVoiceUri = UpYunStrings.getAudioAddressHead() + upLoadUtilResult.Url;
					}
					
					// Runs even when Url is empty. In that case mStrVoiceUri keeps its previous
					// value.
					myUploadVoice(Audio_path, mStrVoiceUri);
				}
			}.startUp(MyAppLication.getUuId());
		}
	}
	
	/**
	 * 上传语音结束后，自己去做接下来的动作。
	 */
	protected abstract void myUploadVoice(String mStrVoicePath, String mStrVoiceUri);
	


}
