/*
 * Registers three broadcast receivers on the chat SDK's actions for new messages, delivery
 * acknowledgements and command messages, all on the context passed in. That context must be an
 * Activity, and for the command path a ChatActivity, since it is cast to both. New messages
 * refresh the MessageAdapter and scroll the ListView to its last row. Delivery acks mark the
 * matching message delivered and redraw the list. Command messages carrying the open question's
 * qid either end the question or reject it and close the chat screen, and then each command
 * message is passed on to HandleCMDAction. Registration happens in the constructor, and the owner
 * must call onDestroy to unregister the receivers.
 */
package com.belnelia.teacher.activity.mychat;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.widget.ListView;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.broadcast.CMDMessageBroadcastReceiver;
import com.belnelia.teacher.broadcast.DeliveryAckMessageBroadcastReceiver;
import com.belnelia.teacher.broadcast.NewMessageBroadcastReceiver;
import com.belnelia.teacher.entity.dbInfo.MySearchImpl;
import com.belnelia.teacher.javabean.domain.MyQuestionInfoBean;
import com.belnelia.teacher.utils.chat.CMDActionValues;
import com.belnelia.teacher.utils.chat.HandleCMDAction;
import com.belnelia.utils.broadcast.MyBaseBroadcastReceiver;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.toast.MyToast;

/**
 * @功能描述 :接收环信广播
 */
public class ChatBroadcast extends MyBaseBroadcastReceiver {

	/**
	 * All three receivers are registered on this context in the constructor, and onDestroy
	 * unregisters them on the same context.
	 */
	private Context mContext;
	/**
	 * Same object as mContext, cast in the constructor, so a context that is not an Activity makes
	 * construction throw ClassCastException.
	 */
	public Activity mActivity;
	private MessageAdapter mAdapter;
	private ListView mListView;
	public NewMessageBroadcastReceiver msgReceiver;
	public DeliveryAckMessageBroadcastReceiver deliveryAckMessageReceiver;
	/**
	 * Starts null, so myRegisterCMDReceiver creates and registers this receiver at most once.
	 */
	private CMDMessageBroadcastReceiver cmdMessageBroadcastReceiver = null;

	/**
	 * 构造函数
	 */
	public ChatBroadcast(Context context, MessageAdapter mAdapter,
			ListView mListView) {

		this.mContext = context;
		this.mActivity = (Activity) context;
		this.mAdapter = mAdapter;
		this.mListView = mListView;
		// Receivers go live as soon as the object is built, so the adapter and list view must
		// already be set up.
		initBroadcast();
	}

	private void initBroadcast() {
		myRegisterChatReceiver();
		myRegisterDeliveryAckReceiver();
		myRegisterCMDReceiver();
	}

	/**
	 * 接收到消息
	 */
	private void myRegisterChatReceiver() {

		// 注册一个接收消息的BroadcastReceiver
		msgReceiver = new NewMessageBroadcastReceiver() {
			@Override
			public void sendOK() {
				MyLog.d(ChatBroadcast.this.mContext, "CHAT新消息");
				mAdapter.refresh();
				// Scrolls to the newest message, which is the last row at getCount() - 1.
				mListView.setSelection(mListView.getCount() - 1);

			}
		};
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance()
				.getNewMessageBroadcastAction());
		// All three receivers use priority 6. This sets their order among other receivers of the
		// same ordered broadcast.
		intentFilter.setPriority(6);
		mContext.registerReceiver(msgReceiver, intentFilter);
	}

	/**
	 * 消息是否已交付
	 */
	private void myRegisterDeliveryAckReceiver() {
		deliveryAckMessageReceiver = new DeliveryAckMessageBroadcastReceiver() {
			@Override
			public void sendOK(String msgid, String from) {
				// 消息如果已经交付，刷新数据
				EMConversation conversation = EMChatManager.getInstance()
						.getConversation(from);
				// The conversation or the message may not exist locally. Either way the adapter is
				// still notified.
				if (conversation != null) {
					// 把message设为已交付
					EMMessage msg = conversation.getMessage(msgid);
					if (msg != null) {
						msg.isDelivered = true;
					}
				}
				mAdapter.notifyDataSetChanged();
			}
		};

		IntentFilter deliveryAckMessageIntentFilter = new IntentFilter(
				EMChatManager.getInstance().getDeliveryAckMessageBroadcastAction());
		deliveryAckMessageIntentFilter.setPriority(6);
		mContext
				.registerReceiver(deliveryAckMessageReceiver,
						deliveryAckMessageIntentFilter);
	}

	private void myRegisterCMDReceiver() {
		if (null == cmdMessageBroadcastReceiver) {
			// 设置cmd message 回调
			cmdMessageBroadcastReceiver = new CMDMessageBroadcastReceiver() {
				@Override
				public void sendOK(EMMessage message) {
					// 扩展消息
					CmdMessageBody cmdMsgBody = (CmdMessageBody) message
							.getBody();
					String action = cmdMsgBody.action;// 获取自定义action
					String attr_qid = null;
					String attr_isTimeOver = null;
					// Each attribute is read twice, once to test it for null and once to keep it.
					// If a read throws EaseMobException, values already read are kept and the rest
					// stay null.
					try {
						if (message.getStringAttribute("qid") != null) {
							attr_qid = message.getStringAttribute("qid");
						}
						if (message.getStringAttribute("isTimeOver") != null) {
							attr_isTimeOver = message
									.getStringAttribute("isTimeOver");
						}

					} catch (EaseMobException e) {
						e.printStackTrace();
					}
					// Only commands whose qid matches the question open in this ChatActivity act
					// on the screen. Any other command goes straight to HandleCMDAction.
					if (null != attr_qid) {
						ChatActivity mActivity = (ChatActivity) ChatBroadcast.this.mActivity;
						if (mActivity.mQid.equals(attr_qid)) {

							if (action.equals(CMDActionValues.ACTION_UPLOAD)) {
								// An isTimeOver of "1" only adds the toast. The conversation is
								// cleared and the screen closed either way.
								if ("1".equals(attr_isTimeOver)) {
									MyToast.showToast("提问一小时时限已到，题目自动结束！");
								}

								// 拿到环信用户名
								MyQuestionInfoBean mQuestionInfoBean = MySearchImpl
										.getQuestionImageByQid(ChatBroadcast.this.mContext,
												attr_qid,
												MyAppLication.getUuId());
								// 删除本地会话
								EMChatManager.getInstance().clearConversation(
										String.valueOf(mQuestionInfoBean.stu_id));
								// 关闭当前的聊天界面
								mActivity.finish();

							} else if (action.endsWith(CMDActionValues.ACTION_REPEAT)) {
								MyToast.showToast("时间超过15分钟未回应，抢题无效！");
								// 关闭当前的聊天界面
								mActivity.finish();
							}

						}
					}

					// Runs for every command message, including one that has just closed the
					// activity.
					HandleCMDAction.handleCMDAction(ChatBroadcast.this.mContext, message);
				}
			};

			IntentFilter cmdIntentFilter = new IntentFilter(
					EMChatManager.getInstance().getCmdMessageBroadcastAction());
			cmdIntentFilter.setPriority(6);
			mContext.registerReceiver(cmdMessageBroadcastReceiver,
					cmdIntentFilter);
		}
		// 注册完cmd message 回调之后告诉EMChat sdk一切准本完毕，可以继续执行了
		EMChat.getInstance().setAppInited();
	}

	public void onDestroy() {
		// Each receiver is unregistered and then nulled, so a repeated onDestroy skips it. An
		// exception from one unregister call ends the block, so the receivers after it are not
		// unregistered in that call.
		try {
			if (null != msgReceiver) {
				mContext.unregisterReceiver(msgReceiver);
				msgReceiver = null;
			}
			if (null != deliveryAckMessageReceiver) {
				mContext.unregisterReceiver(deliveryAckMessageReceiver);
				deliveryAckMessageReceiver = null;
			}
			if (null != cmdMessageBroadcastReceiver) {
				mContext.unregisterReceiver(cmdMessageBroadcastReceiver);
				cmdMessageBroadcastReceiver = null;
			}
		} catch (Exception e) {

		}

	}

}
