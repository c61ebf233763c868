/*
 * Shows an item's details: a title, text content, an image scaled to the screen width and an
 * optional voice clip that plays on tap. Callers fill it through myShowContent, myShowImage and
 * myShowVoice after the views are bound, and myShowVoice stores the URL that the click handler
 * uses. A tap on the voice row toggles playback. A clip already cached under
 * MySDCard.FILE_CHAT_VOICE plays at once; otherwise it is downloaded in the background first. The
 * isPlay flag, the animation and the row label are kept in step by onClick, the completion
 * listener and myVoiceStop.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belnelia.teacher.R;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;

public abstract class MyIncludeJinTiDetails extends MyBaseInclude {

	private TextView mTvTitle = null;

	private ImageView mIvPic = null;

	private TextView mTvContent = null;

	private RelativeLayout mRlVoice = null;

	private TextView mTvVoiceText = null;

	private ImageView mIvVoiceIcon = null;
	
	// 播放语音动画
	private AnimationDrawable playAudioAnimation;
	
	/**
	 * Empty until myShowVoice gets a non-empty URL; a later empty URL hides the row but keeps the
	 * old value.
	 */
	private String mStrVoiceUrl = "";

	

	public MyIncludeJinTiDetails(Activity activity, int R_layout) {
		super(activity, R_layout);

	}

	@Override
	public void myFindView() {
		if ( mView != null ) {
			mTvTitle = (TextView)mView.findViewById(R.id.include_jin_ti_details_tv_title);

			mIvPic = (ImageView)mView.findViewById(R.id.include_jin_ti_details_iv_pic);

			mTvContent = (TextView)mView.findViewById(R.id.include_jin_ti_details_tv_content);

			mRlVoice = (RelativeLayout)mView.findViewById(R.id.include_jin_ti_details_rl_voice);

			mTvVoiceText = (TextView)mView.findViewById(R.id.include_jin_ti_details_tv_voicetxt);
			
			mIvVoiceIcon = (ImageView)mView.findViewById(R.id.include_jin_ti_details_iv_icon);
			
			// Only the voice row is wired to onClick, so that handler checks no view id.
			mRlVoice.setOnClickListener(this);
			
			// Title 
			if ( setTitle() != null ) {
				mTvTitle.setText(setTitle());
			}
			
			// Content
			mTvContent.setText("");
			
			// 图片
			mIvPic.setBackgroundDrawable(null);
			// Shows a loading placeholder until myShowImage's download replaces it.
			mIvPic.setImageResource(R.drawable.pics_loading);
			
		}
	}
	
	protected String setTitle() {
		return null;
	}
	
	public void myShowContent(final String content) {
		mTvContent.setText(content);
	}
	
	public void myShowImage(String url) {
		if ( !MyString.isEmptyStr(url) ) {
			
			MyImageDownLoader.displayImage(url, mIvPic, new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					int orgWidth = loadedImage.getWidth();
					int orgHeight = loadedImage.getHeight();
					
					MyLog.d(this, "aaaa_width = " + orgWidth + ", height = " + orgHeight);
					
					// 按屏幕宽度等比缩放图片高度
					int imgHeight = (MyPhoneInfo.mIntKuangDu - 30) * orgHeight / orgWidth;
					
					MyLog.d(this, "aaaa_h1 = " + imgHeight);
					
					// The cast needs the image's parent to be a LinearLayout; the width fills the
					// parent so the computed height keeps the aspect ratio.
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvPic.getLayoutParams();
					params.width = LinearLayout.LayoutParams.MATCH_PARENT;
					params.height = imgHeight;
					mIvPic.setLayoutParams(params);
					
				}

			}, 0, false, false);
			
			// Made visible at once, so the placeholder shows while loading; an empty URL hides the
			// image instead.
			mIvPic.setVisibility(View.VISIBLE);
		} else {
			mIvPic.setVisibility(View.GONE);
		}
	}
	
	public void mySetLayoutTitle(String str) {
		mTvVoiceText.setText(str);
	}
	
	public void myShowVoice(String url) {
		// 语音
		if ( !MyString.isEmptyStr(url) ) {
			mStrVoiceUrl = url;
			mRlVoice.setVisibility(View.VISIBLE);
		} else {
			mRlVoice.setVisibility(View.GONE);
		}
	}
	
	/**
	 * True from the moment a clip starts until a tap, completion or myVoiceStop stops it.
	 */
	private boolean isPlay = false;
	

	@Override
	public void onClick(View v) {
		
		// Hook for subclasses, called before each play or stop toggle.
		myClickPlay();
		
		// 播放语音
		if(isPlay){
			// A tap while playing stops and releases the shared player and clears
			// MyAudioUtil.audioPlayer, then resets the icon and label.
			MyAudioUtil.getAudioPlayer().stop();
			MyAudioUtil.getAudioPlayer().release();
			MyAudioUtil.audioPlayer = null;
			playAudioAnimation.stop();
			mIvVoiceIcon.setBackgroundResource(R.drawable.play_sounds_3);
			isPlay = false;
			mySetLayoutTitle("轻触播放");
		}else{
			
			if ( MyString.isEmptyStr(mStrVoiceUrl) ) {
				MyLog.e(this, "mStrVoiceUrl == null");
			} else {
				// The cache file name is the URL's last path segment, e.g. .../voice/x.mp3 gives
				// x.mp3; with no slash, lastIndexOf returns -1 and the whole URL is used.
				int startIndex = mStrVoiceUrl.lastIndexOf("/");
				String fileName = mStrVoiceUrl.substring(startIndex + 1, mStrVoiceUrl.length());
				if(!MySDCard.FILE_CHAT_VOICE.exists()){
					MySDCard.FILE_CHAT_VOICE.mkdirs();
				}
				String filePath = MySDCard.FILE_CHAT_VOICE.getAbsolutePath() + File.separator + fileName;
				File voiceFile = new File(filePath);
				if (voiceFile.exists() && voiceFile.isFile()) {
					myPlayVoice(voiceFile);
				} else {
					// 下载文件
					MyLog.d(this, "下载语音");
					// The download runs off the UI thread, and playback starts in onPostExecute on
					// the UI thread with the returned path.
					new AsyncTask<Void, Void, String>() {
						@Override
						protected String doInBackground(Void... arg) {
							return MyAudioUtil.downloadVoice(mStrVoiceUrl);
						}
	
						@Override
						protected void onPostExecute(String result) {
							super.onPostExecute(result);
							myPlayVoice(new File(result));
						};
	
					}.execute();
				}
			}
			
		}
	}
	
	public void myClickPlay() {
		
	}
	
	private void myPlayVoice(File voiceFile) {
		// Checked again because a downloaded path may not point to an existing file.
		if ( voiceFile.exists() && voiceFile.isFile() ) {
			MyAudioUtil.playRecording(voiceFile);
			
			mySetLayoutTitle("轻触停止");
			isPlay = true;
			mIvVoiceIcon.setBackgroundResource(R.drawable.bg_voice_icon);
			// The animation is read from the background just set, so bg_voice_icon must be an
			// animation drawable or this cast throws.
			playAudioAnimation = (AnimationDrawable) mIvVoiceIcon.getBackground();
			playAudioAnimation.start();
			// Registered after playRecording on the player it created, so natural completion
			// resets the same state that a stop tap does.
			MyAudioUtil.getAudioPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// 播放完毕
					MyAudioUtil.getAudioPlayer().stop();
					MyAudioUtil.getAudioPlayer().release();
					MyAudioUtil.audioPlayer = null;
					
					mIvVoiceIcon.setBackgroundResource(R.drawable.play_sounds_3);
					isPlay = false;
					mySetLayoutTitle("轻触播放");
				}
			});
		} else {
			MyLog.e(this, "未找到语音文件");
			MyToast.showToast("未找到语音文件");
		}
	}
	
	// 停止播放语音
	public void myVoiceStop() {
		if(MyAudioUtil.getAudioPlayer() != null) {
			MyAudioUtil.getAudioPlayer().stop();
			MyAudioUtil.getAudioPlayer().release();
			MyAudioUtil.audioPlayer = null;
			if ( playAudioAnimation != null ) {
				playAudioAnimation.stop();
			}
		}
		// When no player exists, only the icon, flag and label are reset.
		mIvVoiceIcon.setBackgroundResource(R.drawable.play_sounds_3);
		isPlay = false;
		mySetLayoutTitle("轻触播放");
	}
	
}
