/*
 * Voice clip player that toggles between playing and stopped on any click on the row, title or
 * icon. mySetVoiceUrl stores the clip address and shows or hides the whole view. A click while
 * stopped plays a cached copy from the chat voice folder, or first downloads it on a background
 * task. myPlayVoice starts playback through the shared player in MyAudioUtil with an animated
 * icon. Stopping, by click or by completion, releases that player, clears MyAudioUtil.audioPlayer
 * and restores the static icon and title.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;

public class MyIncludeVoice extends MyBaseInclude

{
	private RelativeLayout mRLAll;

	private TextView mTvTitle;

	private ImageView mIvIcon;

	private String mStrVoiceUrl = "";

	private AnimationDrawable playAudioAnimation;

	private boolean isPlay = false;

	public MyIncludeVoice(Activity mMyActivity, int R_layout)
	{
		super(mMyActivity, R_layout);
	}

	@Override
	public void myFindView()
	{
		if (mView != null)
		{
			mRLAll = (RelativeLayout) mView.findViewById(R.id.include_voice_layout_rl_all);
			mTvTitle = (TextView) mView.findViewById(R.id.include_voice_layout_tv_title);
			mIvIcon = (ImageView) mView.findViewById(R.id.include_voice_layout_iv_icon);

			mRLAll.setOnClickListener(this);
			mTvTitle.setOnClickListener(this);
			mIvIcon.setOnClickListener(this);
		}
	}

	public void mySetLayoutTitle(String s)
	{
		mTvTitle.setText(s);
	}

	public void mySetVoiceUrl(String voiceUrl)
	{
		// An empty URL only hides the view and keeps any earlier URL in mStrVoiceUrl.
		if (MyString.isEmptyStr(voiceUrl))
		{
			mView.setVisibility(View.GONE);
		}
		else
		{
			mStrVoiceUrl = voiceUrl;
			mView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v)
	{
		// isPlay becomes true only once playback has begun, so a click during a download still
		// takes the start branch.
		if (isPlay)
		{
			MyAudioUtil.getAudioPlayer().stop();
			MyAudioUtil.getAudioPlayer().release();
			MyAudioUtil.audioPlayer = null;
			playAudioAnimation.stop();
			mIvIcon.setBackgroundResource(R.drawable.play_sounds_3);
			isPlay = false;
			mySetLayoutTitle("轻触播放");
		}
		else
		{

			if (MyString.isEmptyStr(mStrVoiceUrl))
			{
				MyLog.e(this, "mStrVoiceUrl == null");
			}
			else
			{
				// The cache name is the last path segment, so "a/b/c.amr" gives "c.amr". With no
				// slash, lastIndexOf gives -1 and the whole string is used.
				String fileName = mStrVoiceUrl.substring(mStrVoiceUrl.lastIndexOf("/") + 1, mStrVoiceUrl.length());

				if (!MySDCard.FILE_CHAT_VOICE.exists())
				{
					MySDCard.FILE_CHAT_VOICE.mkdirs();
				}

				String path = MySDCard.FILE_CHAT_VOICE.getAbsolutePath() + File.separator + fileName;
				File f = new File(path);

				// 本地已缓存则直接播放，否则先下载
				if (f.exists() && f.isFile())
				{
					myPlayVoice(f);
				}
				else
				{
					MyLog.d(this, "下载语音");
					new AsyncTask<Void, Void, String>() {

						@Override
						protected String doInBackground(Void... params)
						{
							return MyAudioUtil.downloadVoice(mStrVoiceUrl);
						}

						@Override
						protected void onPostExecute(String result)
						{
							super.onPostExecute(result);

							// onPostExecute runs on the UI thread, so the views can be changed
							// here. myPlayVoice checks that the downloaded path exists before
							// playing.
							File f = new File(result);
							myPlayVoice(f);
						}

					}.execute();

				}
			}
		}

	}

	private void myPlayVoice(File f)
	{
		if (f.exists() && f.isFile())
		{
			MyAudioUtil.playRecording(f);
			mySetLayoutTitle("轻触停止");
			isPlay = true;
			mIvIcon.setBackgroundResource(R.drawable.bg_voice_icon);
			// The background must be set just before this cast, and bg_voice_icon has to be an
			// AnimationDrawable or the cast throws ClassCastException.
			playAudioAnimation = (AnimationDrawable) mIvIcon.getBackground();
			playAudioAnimation.start();
			MyAudioUtil.getAudioPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp)
				{
					MyAudioUtil.getAudioPlayer().stop();
					MyAudioUtil.getAudioPlayer().release();
					MyAudioUtil.audioPlayer = null;
					playAudioAnimation.stop();
					mIvIcon.setBackgroundResource(R.drawable.play_sounds_3);
					isPlay = false;
					mySetLayoutTitle("轻触播放");

				}
			});
		}
		else
		{
			MyLog.e(this, "未找到语音文件");
			MyToast.showToast("未找到语音文件");
		}
	}
}
