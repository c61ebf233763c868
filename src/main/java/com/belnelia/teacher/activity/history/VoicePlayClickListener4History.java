/*
 * Plays a chat-history voice message when its row is clicked, first downloading the audio into the
 * chat voice folder if it is not cached. The static isPlaying and currentPlayListener are shared
 * by all listeners, so a click on any row while a clip plays stops that clip instead of starting
 * another. playVoice records the message id in HistoryChatActivity's playMsgId, picks speaker or
 * earpiece routing and starts the icon animation. stopPlayVoice undoes each of these and refreshes
 * the adapter. The activity passed in must be a HistoryChatActivity because of the casts.
 */
package com.belnelia.teacher.activity.history;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.belnelia.teacher.R;
import com.belnelia.teacher.javabean.domain.MsgExData;
import com.belnelia.teacher.utils.chat.MyConstant;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;

public class VoicePlayClickListener4History implements View.OnClickListener
{
    MsgExData message;
    ImageView voiceIconView;
    ImageView iv_read_status;
    Activity activity;
    
    private BaseAdapter adapter;
	private AnimationDrawable voiceAnimation = null;
	/**
	 * True from a successful start until stopPlayVoice, and shared by every instance.
	 */
	public static boolean isPlaying = false;
	MediaPlayer mediaPlayer = null;
	/**
	 * The listener whose clip is playing, so that a click on any instance can stop it.
	 */
	public static VoicePlayClickListener4History currentPlayListener = null;
	
	public VoicePlayClickListener4History(MsgExData message, ImageView v, ImageView iv_read_status,
			BaseAdapter adapter, Activity activity) 
	{
		this.message = message;
		this.iv_read_status = iv_read_status;
		this.adapter = adapter;
		this.voiceIconView = v;
		this.activity = activity;
		
		if (iv_read_status != null) 
		{
			// The read-status icon is hidden as soon as a listener is created for the row.
			iv_read_status.setVisibility(View.INVISIBLE);
		}
	}
	
    public void stopPlayVoice() 
    {
		voiceAnimation.stop();
		//修改判断,根据接受和发送来修改图片,但是是停止的时候的图片
		if (message.mIsReceive == MyConstant.RECORD_IS_RECEIVE)
		{
			voiceIconView.setImageResource(R.drawable.chatfrom_voice_playing);
		} 
		else 
		{
			voiceIconView.setImageResource(R.drawable.chatto_voice_playing);
		}

		// mediaPlayer is null when playback ended normally, because the completion listener has
		// already released it.
		if(mediaPlayer != null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		isPlaying = false;
		((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
		((HistoryChatActivity)activity).playMsgId = null; // reset
		// Redraws the rows with playMsgId cleared.
		adapter.notifyDataSetChanged();
	}

	public void playVoice(String filePath) 
	{
		// A missing file returns without any state change or message.
		if (!(new File(filePath).exists()))
		{
			return;
		}
		
		((HistoryChatActivity)activity).playMsgId = message.getmMsgId();
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		// The chat SDK's speaker option decides routing: speaker with the ring stream, or earpiece
		// in call mode with the voice-call stream.
		if (EMChatManager.getInstance().getChatOptions().getUseSpeaker())
		{
			audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		}
		else
		{
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		
		try 
		{
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
			{
				@Override
				public void onCompletion(MediaPlayer mp) 
				{
					// Released and nulled here so that stopPlayVoice skips a second stop and
					// release.
					mediaPlayer.release();
					mediaPlayer = null;
					stopPlayVoice(); // stop animation
				}

			});
			isPlaying = true;
			currentPlayListener = this;
			mediaPlayer.start();
			showAnimation();
		} 
		catch (Exception e) 
		{
			// If setDataSource or prepare fails, isPlaying is never set; audio mode and playMsgId
			// are restored here.
			mediaPlayer.release();
			mediaPlayer = null;
			audioManager.setMode(AudioManager.MODE_NORMAL);
			((HistoryChatActivity)activity).playMsgId = null;
			MyToast.showToast("语音播放失败");
		}
		
	}

	private void showAnimation() 
	{
		// 播放动画,根据接受和发送来定义是那个动画
		if (message.mIsReceive == MyConstant.RECORD_IS_RECEIVE)
		{
			voiceIconView.setImageResource(R.anim.voice_from_icon);
		} 
		else 
		{
			voiceIconView.setImageResource(R.anim.voice_to_icon);
		}
		// The animation-list resource set above becomes an AnimationDrawable, started here and
		// stopped in stopPlayVoice.
		voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
		voiceAnimation.start();
	}

	@Override
	public void onClick(View v) 
	{
		//如果是在播放
		if (isPlaying) 
		{
			// Stops whichever clip is playing; this click does not start a new one.
			currentPlayListener.stopPlayVoice(); // stop play
		}
		
		//如果不播放了
		else 
		{
			if (isPlaying)
			{
				if(((HistoryChatActivity)activity).playMsgId != null 
						&& ((HistoryChatActivity)activity).playMsgId.equals(message.getmMsgId()))
				{
					currentPlayListener.stopPlayVoice(); // stop play
					return;
				}
				currentPlayListener.stopPlayVoice(); //stop play
			}
			
			//开始播放
			//先需要判断这个语音是否存在，如果存在播放，如果不存在，需要先下载，试用AsyncTask来做
			final String url = message.mMyUrl;//获取媒体显示地址
            
            // The file name is the last URL path segment, so ".../a/voice1.amr" gives
            // "voice1.amr", and the cached copy is looked up under that name.
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            if (!MySDCard.FILE_CHAT_VOICE.exists())
            {
            	MySDCard.FILE_CHAT_VOICE.mkdirs();
            }
        	final String pathTemp = MySDCard.FILE_CHAT_VOICE.getAbsolutePath() + File.separator + fileName;//获取文件地址
        	MyLog.i(this, "pathTemp:" + pathTemp);
        	File file = new File(pathTemp);
            if (file.exists() && file.isFile()) // 判断文件是否存在
            {
                this.playVoice(pathTemp);
            }
            else
            {
            	//需要在这里下载文件
            	MyToast.showToast("正在下载语音，稍后点击");
            	// The downloaded path is only logged and the list refreshed; the user must click
            	// again to play.
            	new AsyncTask<Void, Void, String>() {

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
						adapter.notifyDataSetChanged();
					}
				}.execute();
            }
		}
	}
}
