/*
 * Runs a teacher's live chat with one student about one question, with the question's text,
 * picture and audio shown in a panel above the conversation that can be collapsed. Text, uploaded
 * pictures and recorded voice clips are each wrapped in a ChatMsgJavaBean, turned into JSON and
 * sent as an Easemob text message through mySendMsg. mySendMsg also triggers the one-time
 * start-answer API call and saves each successfully sent message locally. MessageAdapter renders
 * the Easemob conversation, ChatBroadcast refreshes it on incoming messages and may close the
 * screen on command messages, and myCloseQuestion ends the question on the server after the user
 * confirms.
 */
package com.belnelia.teacher.activity.mychat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MySaveChatMessageImpl;
import com.belnelia.teacher.entity.dbInfo.MySearchImpl;
import com.belnelia.teacher.httpserver.MyApiCloseQuestionAt;
import com.belnelia.teacher.httpserver.MyApiFirstAnswerQuestionAt;
import com.belnelia.teacher.javabean.chat.ChatMsgJavaBean;
import com.belnelia.teacher.javabean.chat.ChatMsgType;
import com.belnelia.teacher.javabean.chat.item.ChatImageJavaBean;
import com.belnelia.teacher.javabean.chat.item.ChatTextJavaBean;
import com.belnelia.teacher.javabean.chat.item.ChatVoiceJavaBean;
import com.belnelia.teacher.javabean.domain.MsgExData;
import com.belnelia.teacher.javabean.domain.MyQuestionInfoBean;
import com.belnelia.teacher.utils.AudioRecorder;
import com.belnelia.teacher.utils.chat.MyConstant;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.dialog.MyBuilderText;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.pop.MyPopPhotosOrImages;
import com.belnelia.utils.pop.PhotoOrSelectPic;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.UpYunStrings;
import com.belnelia.utils.upyun.upload.audio.UploadUtilAudio;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;


/**
 * 解答一个问题的实时聊天（文字、图片、语音），可结束本题
 */
public class ChatActivity extends MyBaseActivity {

	/** 当前问题id，ChatBroadcast 用它匹配透传消息 */
	public String mQid = "";
	/**
	 * Comes from the intent extra with no null check, so the extra is required before any other
	 * setup step runs.
	 */
	private MyQuestionInfoBean mQuestionInfo = null;
	/**
	 * Built from stu_id; it is both the receipt of every outgoing message and the conversation key
	 * MessageAdapter reads.
	 */
	private String toChatUsername = "";// 学生的环信用户名

	private ListView mListView = null;
	private MessageAdapter mAdapter = null;
	private ChatBroadcast mChatBroadcast = null;

	private EditText mEtSend = null;
	private View mBtnVoice, mBtnKeyboard, mBtnSpeak, mBtnSend, mBtnMore;
	private View mRecordingContainer, mPanelContent;
	private TextView mTvRecordingHint = null;

	/**
	 * Non-null only while a recording is in progress; myStopRecord treats null as nothing to stop,
	 * for example after a failed start.
	 */
	private AudioRecorder mRecorder = null;
	/**
	 * Wall-clock start of the current recording in milliseconds; myStopRecord subtracts it to get
	 * the clip length.
	 */
	private long mLongRecordStart = 0;

	/** 本页面是否已调用过“开始答题” */
	private boolean mBooAnswered = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		// Order matters: myInitData must fill mQuestionInfo and mQid before mySetView reads them
		// and before ChatBroadcast, built in mySetView, compares incoming qids against mQid.
		myInitData();
		myFindView();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myInitData() {
		mQuestionInfo = (MyQuestionInfoBean) getIntent().getSerializableExtra(MyConstant.INTENT_KEY_FOR_QUESTION_INFO);
		// mQid must hold a decimal integer, because mySendMsg and myFirstAnswer parse it with
		// Integer.valueOf, which throws NumberFormatException otherwise.
		mQid = mQuestionInfo.qid;
		toChatUsername = mQuestionInfo.stu_id + "";
	}

	@Override
	protected void myFindView() {
		mListView = (ListView) findViewById(R.id.list);
		mEtSend = (EditText) findViewById(R.id.et_sendmessage);
		mBtnVoice = findViewById(R.id.btn_set_mode_voice);
		mBtnKeyboard = findViewById(R.id.btn_set_mode_keyboard);
		mBtnSpeak = findViewById(R.id.btn_press_to_speak);
		mBtnSend = findViewById(R.id.btn_send);
		mBtnMore = findViewById(R.id.btn_more);
		mRecordingContainer = findViewById(R.id.recording_container);
		mTvRecordingHint = (TextView) findViewById(R.id.recording_hint);
		mPanelContent = findViewById(R.id.chat_panelContent);
	}

	@Override
	protected void mySetView() {
		((TextView) findViewById(R.id.name)).setText(mQuestionInfo.strStuNickName);

		// 题目面板：文字、图片、语音
		((TextView) findViewById(R.id.chat_panelContent_tv_content)).setText(mQuestionInfo.strContent);
		ImageView ivQuestion = (ImageView) findViewById(R.id.panelContent_iv_question);
		// The picture view only gets a click handler when a photo exists; otherwise it is removed
		// from the layout.
		if (!MyString.isEmptyStr(mQuestionInfo.strPhoto)) {
			MyImageDownLoader.displayImage(mQuestionInfo.strPhoto, ivQuestion, true, 1);
			ivQuestion.setOnClickListener(this);
		} else {
			ivQuestion.setVisibility(View.GONE);
		}
		findViewById(R.id.panelContent_layout_recoder).setVisibility(
				MyString.isEmptyStr(mQuestionInfo.strAudio) ? View.GONE : View.VISIBLE);

		// Sent rows take the teacher icon and received rows the student icon; the adapter loads
		// the conversation for toChatUsername right away.
		mAdapter = new MessageAdapter(mActivity, toChatUsername, mQuestionInfo.strTeaIcon, mQuestionInfo.strStuIcon);
		mListView.setAdapter(mAdapter);
		// Registers three receivers on this activity that onDestroy must unregister; the adapter
		// and list have to exist first because incoming messages refresh them.
		mChatBroadcast = new ChatBroadcast(this, mAdapter, mListView);
		// Scrolls to the newest message; on an empty list this passes -1.
		mListView.setSelection(mListView.getCount() - 1);
	}

	@Override
	protected void myOnClick() {
		mBtnSend.setOnClickListener(this);
		mBtnVoice.setOnClickListener(this);
		mBtnKeyboard.setOnClickListener(this);
		mBtnMore.setOnClickListener(this);
		findViewById(R.id.chatActivity_finish).setOnClickListener(this);
		findViewById(R.id.panelHandle).setOnClickListener(this);
		findViewById(R.id.panelContent_layout_recoder).setOnClickListener(this);

		// 按住说话，上滑取消
		mBtnSpeak.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// Each press creates a fresh recorder.
				case MotionEvent.ACTION_DOWN:
					myStartRecord();
					break;
				case MotionEvent.ACTION_MOVE:
					// getY is relative to the button, so a negative value means the finger has
					// slid above its top edge, which is the cancel zone.
					mTvRecordingHint.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// A release or cancel above the button discards the clip; anywhere else sends
					// it, for example releasing at y = 12 after a 3 second hold sends a 3 second
					// clip.
					myStopRecord(event.getY() < 0);
					break;
				default:
					break;
				}
				// Returning true keeps the following MOVE and UP events coming to this listener.
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			String content = mEtSend.getText().toString();
			// Empty input sends nothing; whitespace-only text is not trimmed and is sent as is.
			if (content.length() > 0) {
				ChatMsgJavaBean bean = new ChatMsgJavaBean();
				bean.type = ChatMsgType.Msg_Text;
				bean.text = new ChatTextJavaBean();
				bean.text.content = content;
				mySendMsg(bean, MyConstant.RECORD_TYPE_CODE_TXT, null);
				mEtSend.setText("");
			}
			break;
		case R.id.btn_set_mode_voice:
		case R.id.btn_set_mode_keyboard:
			// One branch serves both buttons: tapping voice hides the voice button, text field and
			// send button and shows the keyboard button and press-to-speak bar; tapping keyboard
			// does the reverse.
			boolean voice = v.getId() == R.id.btn_set_mode_voice;
			mBtnVoice.setVisibility(voice ? View.GONE : View.VISIBLE);
			mBtnKeyboard.setVisibility(voice ? View.VISIBLE : View.GONE);
			mBtnSpeak.setVisibility(voice ? View.VISIBLE : View.GONE);
			mEtSend.setVisibility(voice ? View.GONE : View.VISIBLE);
			mBtnSend.setVisibility(voice ? View.GONE : View.VISIBLE);
			break;
		case R.id.btn_more:
			// Only opens the picker popup; sending continues in onActivityResult when a picture
			// result comes back.
			new MyPopPhotosOrImages(mContext, mActivity, mBtnMore) {
				@Override
				protected String mySetTitle() {
					return "发送图片";
				}

				@Override
				protected void onPopShow(boolean isShow) {
				}

				@Override
				protected void onPopDismiss(boolean isShow) {
				}
			}.show();
			break;
		case R.id.chatActivity_finish:
			myCloseQuestion();
			break;
		case R.id.panelHandle:
			mPanelContent.setVisibility(mPanelContent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.panelContent_layout_recoder:
			// Uses the same static player as the chat rows, so a tap while any clip is playing
			// stops it instead of starting this one.
			MessageAdapter.myPlayVoice(mQuestionInfo.strAudio);
			break;
		case R.id.panelContent_iv_question:
			ArrayList<String> list = new ArrayList<String>();
			list.add(mQuestionInfo.strPhoto);
			Intent intent = new Intent(mContext, ShowBigImageActivity.class);
			intent.putExtra(MyConstant.PICTURE_INTENT_KEY_PHOTO_PATH, list);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 拍照、选图的结果：上传到又拍云后发图片消息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is handed to PhotoOrSelectPic, which reports the upload through
		// resultPicUrl; an empty Url counts as a failed upload.
		new PhotoOrSelectPic(mActivity, mContext) {
			@Override
			protected void resultPicUrl(UpLoadUtilResult upLoadUtilResult) {
				if (MyString.isEmptyStr(upLoadUtilResult.Url)) {
					MyToast.showToast("图片发送失败");
					return;
				}
				ChatMsgJavaBean bean = new ChatMsgJavaBean();
				bean.type = ChatMsgType.Msg_Image;
				bean.image = new ChatImageJavaBean();
				bean.image.imageUrl = upLoadUtilResult.Url;// 图片上传返回的已是完整地址
				// The full image URL goes both inside the JSON body and into the message URL
				// attribute.
				mySendMsg(bean, MyConstant.RECORD_TYPE_CODE_IMAGE, upLoadUtilResult.Url);
			}
		}.setOnActivityResult(false, null, 2, MyAppLication.getUuId(), requestCode, resultCode, data);
	}

	private void myStartRecord() {
		mRecorder = new AudioRecorder();
		try {
			mRecorder.start();
		} catch (IOException e) {
			e.printStackTrace();
			// A failed start is cleaned up and mRecorder is nulled, so the later finger release
			// finds nothing to stop and returns early.
			mRecorder.stop();
			mRecorder = null;
			MyToast.showToast("录音失败");
			return;
		}
		mLongRecordStart = System.currentTimeMillis();
		mTvRecordingHint.setText("手指上滑，取消发送");
		mRecordingContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * 结束录音：取消或不足1秒则丢弃，否则上传后发语音消息
	 */
	private void myStopRecord(boolean cancel) {
		// The overlay is hidden first so that it also disappears on the early returns below.
		mRecordingContainer.setVisibility(View.GONE);
		if (mRecorder == null) {
			return;
		}
		final String path = mRecorder.stop();
		mRecorder = null;
		// Integer division truncates: a 1999 ms hold gives 1 second, and a 999 ms hold gives 0,
		// which is discarded as too short.
		final int seconds = (int) ((System.currentTimeMillis() - mLongRecordStart) / 1000);
		if (cancel || seconds < 1 || path == null) {
			if (path != null) {
				// Discarded clips are deleted from storage; the too-short toast is skipped when
				// the user cancelled on purpose.
				new File(path).delete();
			}
			if (!cancel) {
				MyToast.showToast("录音时间太短");
			}
			return;
		}
		// The upload runs asynchronously; seconds and path are final so the callback sees this
		// clip's values.
		new UploadUtilAudio(new UpLoadUtilResult(path, "")) {
			@Override
			protected void myResultUrl(UpLoadUtilResult upLoadUtilResult) {
				if (MyString.isEmptyStr(upLoadUtilResult.Url)) {
					MyToast.showToast("语音发送失败");
					return;
				}
				ChatMsgJavaBean bean = new ChatMsgJavaBean();
				bean.type = ChatMsgType.Msg_Voice;
				bean.voice = new ChatVoiceJavaBean();
				// The JSON body gets the URL with the audio address head prepended, while the
				// message URL attribute gets the Url exactly as the upload returned it.
				bean.voice.voiceUrl = UpYunStrings.getAudioAddressHead() + upLoadUtilResult.Url;
				bean.voice.voiceLength = seconds;
				mySendMsg(bean, MyConstant.RECORD_TYPE_CODE_VOICE, upLoadUtilResult.Url);
			}
		}.startUp(MyAppLication.getUuId());
	}

	/**
	 * 发送一条消息：和 SendTheFirstWords 一样把 ChatMsgJavaBean 的 json 作为文本消息发给学生，
	 * 发送成功后存入本地聊天记录
	 */
	private void mySendMsg(final ChatMsgJavaBean bean, int recordType, String fileUrl) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		// The bean reuses the Easemob message id and time, so the saved record and the adapter's
		// read-state lookup use the same id as the sent message.
		bean.id = message.getMsgId();
		bean.qid = Integer.valueOf(mQid);
		bean.meUuid = Integer.valueOf(MyAppLication.getUuId());
		bean.heUuid = mQuestionInfo.stu_id;
		bean.time = message.getMsgTime();
		// The body is serialized here, so bean fields must all be set before this line to reach
		// the student.
		message.addBody(new TextMessageBody(new Gson().toJson(bean)));
		message.setReceipt(toChatUsername);
		// These attributes repeat the record type and question id outside the JSON; the file URL
		// and the voice duration are added only to messages that have them.
		message.setAttribute(MyConstant.MYSELF_KEY_FOR_CHAT_MESSAGE_TYPE, String.valueOf(recordType));
		message.setAttribute(MyConstant.MYSELF_KEY_FOR_CHAT_QUESTION_ID, mQid);
		if (fileUrl != null) {
			message.setAttribute(MyConstant.MYSELF_KEY_FOR_CHAT_MESSAGE_URL, fileUrl);
		}
		if (bean.voice != null) {
			message.setAttribute(MyConstant.MYSELF_KEY_FOR_CHAT_AUDIO_DURATION, String.valueOf(bean.voice.voiceLength));
		}
		// Runs before the send, whether or not the send later succeeds.
		myFirstAnswer();
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				// Only successful sends are saved locally; the list refresh touches views, so it
				// is posted to the UI thread.
				MySaveChatMessageImpl.save2DBChatMsgByBean(mContext, bean, MyConstant.RECORD_IS_SEND);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						myRefreshList();
					}
				});
			}

			@Override
			public void onError(int code, String error) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A failed message is only reported here; it is neither saved nor retried.
						MyToast.showToast("消息发送失败");
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	private void myRefreshList() {
		mAdapter.refresh();
		mListView.setSelection(mListView.getCount() - 1);
	}

	/**
	 * 老师的第一条回答（本地记录里除开场白外还没有发出的消息）时调用开始答题接口
	 */
	private void myFirstAnswer() {
		// The flag is set before the count, so each ChatActivity instance runs this check at most
		// once, even if the API call then fails.
		if (mBooAnswered) {
			return;
		}
		mBooAnswered = true;
		int sent = 0;
		// Counts the locally saved sent records for this question; the message now being sent is
		// not among them, since it is saved only after a successful send.
		for (MsgExData msg : MySearchImpl.getMsgByQid(mContext, Integer.valueOf(mQid))) {
			if (msg.mIsReceive == MyConstant.RECORD_IS_SEND) {
				sent++;
			}
		}
		// Example: with sent = 1 the start-answer API is called; with sent = 2 or more it is
		// skipped.
		if (sent <= 1) {
			new MyApiFirstAnswerQuestionAt(mContext) {
				@Override
				protected Map<String, Object> getMapRequest() {
					return myQidMap();
				}
			}.execute("");
		}
	}

	/**
	 * Request parameters shared by the start-answer and close-question APIs.
	 */
	private Map<String, Object> myQidMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uuid", MyAppLication.getUuId());
		map.put("token", MyAppLication.getToKen());
		map.put("qid", mQid);
		return map;
	}

	/**
	 * 结束本题：确认后调用结束提问接口，成功则关闭页面
	 */
	private void myCloseQuestion() {
		new MyBuilderText(mContext) {
			@Override
			public ItemDataMyBuilderText setItemDataMyBuilderText() {
				ItemDataMyBuilderText item = new ItemDataMyBuilderText();
				item.myTitle = "提示";
				item.myMsg = "确定结束本题的解答吗？";
				item.myOk = "确定";
				item.myCancel = "取消";
				return item;
			}
		}.setCancelable(true).setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new MyApiCloseQuestionAt(mContext) {
					@Override
					protected Map<String, Object> getMapRequest() {
						return myQidMap();
					}

					@Override
					protected void result(String result) {
						// An empty response and a parse failure both show the retry toast; a
						// parsed code other than 1 shows the server's message and leaves the
						// screen open.
						if (MyString.isEmptyStr(result)) {
							MyToast.showToast("结束本题失败，请重试");
							return;
						}
						MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {
							@Override
							public void onSuccess(MyBaseJavaBean data) {
								if (data.code == 1) {
									MyToast.showToast("本题已结束");
									finish();
								} else {
									MyToast.showToast(data.message);
								}
							}

							@Override
							public void onFailure(int errorCode, String errorString) {
								MyToast.showToast("结束本题失败，请重试");
							}
						});
					}
				}.execute("");
			}
		}).setNegativeButton(null).create().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the conversation on every resume so messages that arrived while the screen was
		// hidden appear.
		myRefreshList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receivers ChatBroadcast registered on this activity in its constructor.
		mChatBroadcast.onDestroy();
	}
}
