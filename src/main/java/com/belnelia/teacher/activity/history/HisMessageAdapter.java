/*
 * Feeds a chat-history ListView from a list of MsgExData. In thfd mode, which needs both the flag
 * and a non-null bean, one extra row after the messages shows the follow-up tutoring entry.
 * Message rows are drawn by MessageAdapter.mySetRow using the teacher or student avatar. Voice
 * rows get a VoicePlayClickListener4History tied to this adapter. Three view types keep recycled
 * rows from mixing the sent, received and thfd layouts.
 */
package com.belnelia.teacher.activity.history;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.mychat.MessageAdapter;
import com.belnelia.teacher.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.teacher.javabean.chat.ChatMsgType;
import com.belnelia.teacher.javabean.domain.MsgExData;
import com.belnelia.teacher.javabean.domain.MyQuestionThfdInfoBean;
import com.belnelia.teacher.utils.chat.MyConstant;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 问答记录列表：本地/服务器的聊天记录（mIsReceive 0 学生发的，1 老师发的），
 * 特惠辅导时最后一行是题后辅导内容
 */
public class HisMessageAdapter extends BaseAdapter {

	private Activity mActivity;
	private String mStrTeaIcon;
	private String mStrStuIcon;
	private List<MsgExData> mList;
	private boolean mBooThfd;
	private MyQuestionThfdInfoBean mThfd;

	public HisMessageAdapter(Activity activity, String teacherIcon, String stuIcon, List<MsgExData> list,
			boolean isThfd, MyQuestionThfdInfoBean thfd) {
		mActivity = activity;
		mStrTeaIcon = teacherIcon;
		mStrStuIcon = stuIcon;
		mList = list;
		// A null thfd bean turns thfd mode off, so getCount never counts a row that has no data.
		mBooThfd = isThfd && thfd != null;
		mThfd = thfd;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size() + (mBooThfd ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		// Any position past the messages returns the thfd bean, which is only reachable in thfd
		// mode.
		return position < mList.size() ? mList.get(position) : mThfd;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 is sent, 0 is received and 2 is the thfd row. These must match the layouts
		// getView inflates, because convertView is only reused within the same type.
		return position < mList.size() ? (mList.get(position).mIsReceive == MyConstant.RECORD_IS_SEND ? 1 : 0) : 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// In thfd mode the last position equals mList.size(), and that row takes the separate
		// layout.
		if (position == mList.size()) {
			return myThfdView(convertView);
		}
		MsgExData msg = mList.get(position);
		boolean isSend = msg.mIsReceive == MyConstant.RECORD_IS_SEND;
		if (convertView == null) {
			convertView = View.inflate(mActivity, isSend ? R.layout.row_sent_message
					: R.layout.row_received_message, null);
		}
		// A missing send time counts as 0.
		long time = msg.mSendTime == null ? 0 : msg.mSendTime;
		Long last = position == 0 ? null : mList.get(position - 1).mSendTime;
		// A time header appears on the first row and whenever the gap to the previous message is
		// over 300000 ms (5 minutes). For example, 1,000,000 followed by 1,400,000 is a gap of
		// 400,000, so the header shows.
		boolean showTime = last == null || time - last > 5 * 60 * 1000;
		MessageAdapter.mySetRow(mActivity, convertView, showTime, time, isSend ? mStrTeaIcon : mStrStuIcon,
				msg.mType, msg.mContent, msg.mMyUrl, msg.mDuration);
		if (isSend) {
			convertView.findViewById(R.id.tv_delivered).setVisibility(View.GONE);
		}
		if (msg.mType == ChatMsgType.Msg_Voice) {
			// Sent rows have no unread-voice marker, so null is passed for them.
			ImageView unread = isSend ? null : (ImageView) convertView.findViewById(R.id.iv_unread_voice);
			convertView.findViewById(R.id.iv_voice).setOnClickListener(new VoicePlayClickListener4History(msg,
					(ImageView) convertView.findViewById(R.id.iv_voice), unread, this, mActivity));
		} else if (!isSend) {
			// Received rows that are not voice hide the unread marker, which a recycled voice row
			// may have left visible.
			convertView.findViewById(R.id.iv_unread_voice).setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 题后辅导：时间、图片、语音、文字
	 */
	private View myThfdView(View convertView) {
		if (convertView == null) {
			convertView = View.inflate(mActivity, R.layout.include_history_bottom_thfd, null);
		}
		((TextView) convertView.findViewById(R.id.include_history_thfd_tv_time)).setText(
				new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(mThfd.lsendTime)));
		((TextView) convertView.findViewById(R.id.include_history_thfd_tv_text)).setText(mThfd.strContent);

		ImageView ivImage = (ImageView) convertView.findViewById(R.id.include_history_thfd_iv_image);
		// The image and voice parts show only when their string is non-empty.
		ivImage.setVisibility(MyString.isEmptyStr(mThfd.strPhoto) ? View.GONE : View.VISIBLE);
		if (!MyString.isEmptyStr(mThfd.strPhoto)) {
			MyImageDownLoader.displayImage(mThfd.strPhoto, ivImage, true, 1);
			ivImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> list = new ArrayList<String>();
					list.add(mThfd.strPhoto);
					Intent intent = new Intent(mActivity, ShowBigImageActivity.class);
					// The viewer receives a one-element ArrayList under "intent_key_photo_path".
					intent.putExtra("intent_key_photo_path", list);
					mActivity.startActivity(intent);
				}
			});
		}

		View voice = convertView.findViewById(R.id.include_history_thfd_rl_voice);
		voice.setVisibility(MyString.isEmptyStr(mThfd.strAudio) ? View.GONE : View.VISIBLE);
		voice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageAdapter.myPlayVoice(mThfd.strAudio);
			}
		});
		return convertView;
	}
}
