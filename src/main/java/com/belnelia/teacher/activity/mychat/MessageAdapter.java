/*
 * Shows one Easemob conversation as a list of chat rows. Each text message body is decoded as
 * ChatMsgJavaBean JSON to decide between a text, picture or voice row. refresh copies the
 * conversation's messages into mList, and getView renders from that copy through the static
 * mySetRow. getView adds a delivered mark on sent rows and an unread dot on received voice rows,
 * backed by the local message store. myPlayVoice, also used by ChatActivity for the question's
 * audio, plays a clip from the local cache or downloads it first.
 */
package com.belnelia.teacher.activity.mychat;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.teacher.entity.dbInfo.MySearchImpl;
import com.belnelia.teacher.entity.dbInfo.MyUpdateMessageImpl;
import com.belnelia.teacher.javabean.chat.ChatMsgJavaBean;
import com.belnelia.teacher.javabean.chat.ChatMsgType;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天列表适配器：显示和一个学生的环信会话（文字、图片、语音）
 */
public class MessageAdapter extends BaseAdapter {

	private Activity mActivity;
	private String mUserName;// 学生的环信用户名
	private String mStrTeaIcon;
	private String mStrStuIcon;
	/** 会话消息的快照，refresh() 时重新读取（环信在后台线程往会话里加消息） */
	private List<EMMessage> mList = new ArrayList<EMMessage>();

	public MessageAdapter(Activity activity, String userName, String teaIcon, String stuIcon) {
		mActivity = activity;
		mUserName = userName;
		mStrTeaIcon = teaIcon;
		mStrStuIcon = stuIcon;
		refresh();
	}

	/**
	 * 重新读取会话并刷新
	 */
	public void refresh() {
		// Builds a new list instead of changing mList in place, so what getCount and getView see
		// changes only here.
		EMConversation conversation = EMChatManager.getInstance().getConversation(mUserName);
		mList = new ArrayList<EMMessage>();
		for (int i = 0; i < conversation.getMsgCount(); i++) {
			mList.add(conversation.getMessage(i));
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two layouts, sent and received, so the ListView hands getView only a recycled row of the
		// same direction.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return mList.get(position).direct == EMMessage.Direct.SEND ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = mList.get(position);
		boolean isSend = message.direct == EMMessage.Direct.SEND;
		if (convertView == null) {
			convertView = View.inflate(mActivity, isSend ? R.layout.row_sent_message
					: R.layout.row_received_message, null);
		}
		// 消息体是 ChatMsgJavaBean 的 json（见 SendTheFirstWords），不是 json 时按文字显示
		String json = ((TextMessageBody) message.getBody()).getMessage();
		ChatMsgJavaBean bean = null;
		try {
			// Gson returns null for an empty body and throws on text that is not JSON; both cases
			// leave bean null for the fallback below.
			bean = new Gson().fromJson(json, ChatMsgJavaBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		if (bean == null) {
			bean = new ChatMsgJavaBean();
			bean.type = ChatMsgType.Msg_Text;
		}
		// 与上一条相隔5分钟以上才显示时间
		boolean showTime = position == 0 || message.getMsgTime()
				- mList.get(position - 1).getMsgTime() > 5 * 60 * 1000;
		// When no text item was parsed, a text-type row shows the raw body, so undecodable
		// messages still show their original string.
		String text = bean.text != null ? bean.text.content : (bean.type == ChatMsgType.Msg_Text ? json : "");
		String url = bean.image != null ? bean.image.imageUrl : (bean.voice != null ? bean.voice.voiceUrl : null);
		mySetRow(mActivity, convertView, showTime, message.getMsgTime(), isSend ? mStrTeaIcon : mStrStuIcon,
				bean.type, text, url, bean.voice != null ? bean.voice.voiceLength : 0);

		// Prefers the id inside the JSON, which ChatActivity sets to the Easemob id, for the
		// read-state lookup and update.
		final String msgId = bean.id != null ? bean.id : message.getMsgId();
		final View unread = isSend ? null : convertView.findViewById(R.id.iv_unread_voice);
		if (isSend) {
			convertView.findViewById(R.id.tv_delivered).setVisibility(message.isDelivered ? View.VISIBLE : View.GONE);
		} else {
			// 收到的语音没听过时显示小红点
			unread.setVisibility(bean.type == ChatMsgType.Msg_Voice
					&& !MySearchImpl.getMsgIsRead(mActivity, msgId) ? View.VISIBLE : View.GONE);
		}
		if (bean.type == ChatMsgType.Msg_Voice) {
			final String voiceUrl = url;
			convertView.findViewById(R.id.iv_voice).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (unread != null) {
						// Only received rows have an unread view, so only they are marked listened
						// in the local store before playing.
						MyUpdateMessageImpl.updateIsListened(mActivity, 1, msgId);
						unread.setVisibility(View.GONE);
					}
					myPlayVoice(voiceUrl);
				}
			});
		}
		return convertView;
	}

	/**
	 * 按消息类型显示一行的时间、头像、文字、图片或语音（HisMessageAdapter 共用）。图片点击看大图。
	 */
	public static void mySetRow(final Activity activity, View row, boolean showTime, long time,
			String icon, int type, String text, final String url, int duration) {
		TextView tvTime = (TextView) row.findViewById(R.id.timestamp);
		tvTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
		// The time is formatted as month-day hour:minute in the device's default time zone even
		// when the label is hidden.
		tvTime.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(time)));
		MyImageDownLoader.displayImage(icon, (ImageView) row.findViewById(R.id.iv_userhead), true, 2);

		TextView tvContent = (TextView) row.findViewById(R.id.tv_chatcontent);
		ImageView ivPic = (ImageView) row.findViewById(R.id.iv_sendPicture);
		TextView tvLength = (TextView) row.findViewById(R.id.tv_length);
		tvContent.setVisibility(type == ChatMsgType.Msg_Text ? View.VISIBLE : View.GONE);
		ivPic.setVisibility(type == ChatMsgType.Msg_Image ? View.VISIBLE : View.GONE);
		row.findViewById(R.id.iv_voice).setVisibility(type == ChatMsgType.Msg_Voice ? View.VISIBLE : View.GONE);
		tvLength.setVisibility(type == ChatMsgType.Msg_Voice ? View.VISIBLE : View.GONE);
		tvContent.setText(text);
		// The duration is in seconds with a trailing double-quote mark, so 7 is shown as 7".
		tvLength.setText(duration + "\"");
		if (type == ChatMsgType.Msg_Image) {
			MyImageDownLoader.displayImage(url, ivPic, true, 1);
			ivPic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> list = new ArrayList<String>();
					// The big-image screen receives a one-item list holding this URL.
					list.add(url);
					Intent intent = new Intent(activity, ShowBigImageActivity.class);
					intent.putExtra("intent_key_photo_path", list);
					activity.startActivity(intent);
				}
			});
		}
	}

	/**
	 * 播放语音：正在播放则停止；本地没有缓存先下载到 MySDCard.FILE_CHAT_VOICE
	 */
	public static void myPlayVoice(final String url) {
		// Acts as a toggle: any clip that is playing is stopped, and nothing new starts on that
		// tap.
		if (MyAudioUtil.isPlaying()) {
			MyAudioUtil.getAudioPlayer().stop();
			return;
		}
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// The cache file name is the URL's last path segment, so a URL ending in /a1.amr
				// maps to a1.amr in the chat voice folder; the lookup and any download run off the
				// UI thread.
				File file = new File(MySDCard.FILE_CHAT_VOICE, url.substring(url.lastIndexOf("/") + 1));
				return file.isFile() ? file.getAbsolutePath() : MyAudioUtil.downloadVoice(url);
			}

			@Override
			protected void onPostExecute(String path) {
				// Runs on the UI thread with the cached or downloaded path.
				MyAudioUtil.playRecording(new File(path));
			}
		}.execute();
	}
}
