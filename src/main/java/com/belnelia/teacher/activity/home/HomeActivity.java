/*
 * Runs the teacher's home screen: a banner slideshow, a weather line and a pull-to-refresh list of
 * student questions loaded from the server. onCreate finds the views, starts a Baidu location
 * lookup whose city feeds LoadWeatherTask, creates the list state and sends the first question
 * request, wires the listeners, loads banners and registers an EaseMob command-message receiver.
 * getQuestionsData re-requests the whole list with page size mSize, and load-more raises that
 * size, so extra rows come from a larger request rather than being appended. QuestionAdapter draws
 * each question, caches and plays its audio through the shared mMediaPlayer/playState pair, and
 * sends a pick-up request with the question's qid.
 */
package com.belnelia.teacher.activity.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.broadcast.CMDMessageBroadcastReceiver;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiBannerAT;
import com.belnelia.teacher.httpserver.MyApiDisplayQuestionsAt;
import com.belnelia.teacher.httpserver.MyApiPickUpQuestionsAt;
import com.belnelia.teacher.inculde.MyIncludeHomeHeader;
import com.belnelia.teacher.javabean.MyBannerJavaBean;
import com.belnelia.teacher.javabean.MyBannerModelsJavaBean;
import com.belnelia.teacher.javabean.domain.MyQuestionInfoBean;
import com.belnelia.teacher.utils.chat.HandleCMDAction;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.location.MyBDLocationInfo;
import com.belnelia.utils.location.MyGetBDLocation;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.download.MyAudioUtil;
import com.belnelia.utils.weather.WeatherApi;
import com.belnelia.views.refreshlistview.PullToRefreshListView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeActivity extends MyBaseActivity {

	// ----------------------------------暂时用到的控件-------------------------

	private ImageView mIv_Meiti;// 没有提问时显示

	private TextView mTv_TianQi;// 天气 tv_home_temp
	private TextView mTv_WenDu;// 温度 tv_home_state

	private SlideShowView mViewPager;// 轮播图 viewPager_home
	private PullToRefreshListView mRefeshListView_Question;// 多个提问 listView

	/**
	 * Filled only by myGetBanner, which appends each response's models without clearing this list
	 * first.
	 */
	private ArrayList<MyBannerModelsJavaBean> mBannerList = null;// 轮播图

	private QuestionAdapter mQuestionAdapter;// 提问的适配器
	/**
	 * Backing list for QuestionAdapter; each code-1 response clears it and refills it.
	 */
	private List<MyQuestionInfoBean> mList_Infos;

	/**
	 * Page size sent with each question request. Each load-more adds 10.
	 */
	private int mSize = 10;// 默认是10
	private MyUserDbInfo mMyUserDbInfo;// 数据实体类

	/**
	 * True while a clip started from the list counts as playing; mMediaPlayer is released after
	 * each clip and recreated for the next one.
	 */
	private boolean playState = false;
	private MediaPlayer mMediaPlayer;

	private MyIncludeHomeHeader mMyIncludeHomeHeader = null;// 头部

	/**
	 * Kept so onDestroy can unregister it; null means no receiver is registered.
	 */
	private CMDMessageBroadcastReceiver cmdMessageBroadcastReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		myFindView();

		// 百度定位
		new MyGetBDLocation(mContext) {
			@Override
			public void hasLocation(BDLocation location) {
				// Only when the location has a city does the request go out, and it uses the city
				// stored in MyBDLocationInfo.mStrShi rather than reading it from location.
				if (location.getCity() != null) {
					getWeekWeather(MyBDLocationInfo.mStrShi);
				}
			}
		}.startBaiduLocation();

		// Order matters: myInitData creates mList_Infos and mQuestionAdapter, and mySetView then
		// attaches that adapter to the list view.
		myInitData();
		mySetView();
		myOnClick();
		myGetBanner();
		myRegisterCMDReceiver();// 注册系统消息监听
	}

	/**
	 * 获取天气
	 * 
	 * @param shi 城市名
	 */
	private void getWeekWeather(String shi) {
		LoadWeatherTask task = new LoadWeatherTask();
		task.execute(shi);
	}

	@Override
	protected void onResume() {
		super.onResume();
		int questionSX = (int) MyPreference.getInstance().getQuestionSX();
		// A stored value of 1 asks for a reload when the screen resumes; resetting it to 0 makes
		// that one reload per time the flag is set.
		if (questionSX == 1) {
			getQuestionsData();
			MyPreference.getInstance().setQuestionSX(0L);
		}
	}

	@Override
	protected void myFindView() {
		mTv_TianQi = (TextView) findViewById(R.id.activity_home_tv_home_temp);
		mTv_WenDu = (TextView) findViewById(R.id.activity_home_tv_home_state);
		// When getIntWangLuo is not 1, the getStrWangLuo text fills the temperature view until
		// weather data arrives.
		if (MyLog.getIntWangLuo() != 1) {
			mTv_WenDu.setText(MyLog.getStrWangLuo());
		}
		mIv_Meiti = (ImageView) findViewById(R.id.activity_home_iv_meiti);
		mViewPager = (SlideShowView) findViewById(R.id.activity_home_viewPager_home);
		mRefeshListView_Question = (PullToRefreshListView) findViewById(R.id.activity_home_listView);

		mMyIncludeHomeHeader = new MyIncludeHomeHeader(mContext, mActivity,
				R.id.include_home_header) {
		};
	}

	@Override
	protected void myInitData() {
		mList_Infos = new ArrayList<MyQuestionInfoBean>();
		mQuestionAdapter = new QuestionAdapter();
		mBannerList = new ArrayList<MyBannerModelsJavaBean>();

		// Sent before mySetView attaches the adapter; the adapter reads mList_Infos only when the
		// list asks it for rows.
		getQuestionsData();
	}

	@Override
	protected void myOnClick() {
		// Tapping the image that shows for an empty list sends the request again.
		mIv_Meiti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getQuestionsData();
			}
		});

		mRefeshListView_Question
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// mSize is not reset here, so a refresh after load-more asks for the
						// enlarged page size.
						mRefeshListView_Question.setCanLoadMore(true);// 是否未加载更多
						mRefeshListView_Question.setAutoLoadMore(false);// 是否是自动加载更多
						getQuestionsData();
					}
				});
		mRefeshListView_Question.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Example: the first load asks for 10; after two load-mores it asks for 30, and
				// the response replaces every row.
				mSize += 10;// 每次多要10条
				getQuestionsData();
			}
		});
	}

	/**
	 * Called first in every question response, whatever its content, so both the refresh and the
	 * load-more indicators stop.
	 */
	private void onComplete() {
		mRefeshListView_Question.onRefreshComplete();
		mRefeshListView_Question.onLoadMoreComplete();
	}

	@Override
	protected void mySetView() {
		mRefeshListView_Question.setAdapter(mQuestionAdapter);

		mRefeshListView_Question.setCanLoadMore(true);// 是否未加载更多
		mRefeshListView_Question.setAutoLoadMore(false);// 是否是自动加载更多
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 接口的调用
	 */
	private void getQuestionsData() {

		new MyApiDisplayQuestionsAt(mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				// Re-reads the user record through myGetUserInfoLast on every request, so
				// gradePart and subjectId match what is stored when the request is sent.
				mMyUserDbInfo = new MyUserDbInfo();
				mMyUserDbInfo.myGetUserInfoLast();
				map.put("gradePart", mMyUserDbInfo.mLong_gradePartId);
				map.put("subjectId", mMyUserDbInfo.mLong_teacher_subjectId);
				map.put("size", mSize);
				return map;
			}

			@Override
			protected void result(String result) {
				onComplete();
				if (!MyString.isEmptyStr(result)) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(result);
						int code = -1;
						// A missing code stays -1 and falls to the default branch, which toasts
						// the raw response; a missing "list" makes getJSONArray throw, and the
						// catch only prints the trace.
						if (jsonObject.has("code")) {
							code = jsonObject.getInt("code");
						}
						JSONArray jsonArray = jsonObject.getJSONArray("list");
						switch (code) {
						case 1:
							mList_Infos.clear();
							// An empty array shows mIv_Meiti and hides the list view; a non-empty
							// one does the reverse.
							if (jsonArray.length() == 0) {
								mIv_Meiti.setVisibility(View.VISIBLE);
								mRefeshListView_Question.setVisibility(View.GONE);
							} else { 
								mIv_Meiti.setVisibility(View.GONE);
								mRefeshListView_Question
										.setVisibility(View.VISIBLE);
								for (int i = 0; i < jsonArray.length(); i++) {
									MyQuestionInfoBean item = new MyQuestionInfoBean();
									JSONObject jsonItem = (JSONObject) jsonArray
											.get(i);
									// Each key is optional; when a key is absent the bean keeps
									// its default value for that field.
									if (jsonItem.has("audio")) {
										item.strAudio = jsonItem.getString("audio"); // 录音地址文件
										MyLog.i(this, item.strAudio);
									}
									if (jsonItem.has("content")) {
										item.strContent = jsonItem.getString("content");// 回答内容
									}
									if (jsonItem.has("photo")) {
										item.strPhoto = jsonItem.getString("photo");// 图片
									}
									if (jsonItem.has("time")) {
										item.sendTime = jsonItem.getLong("time");// 毫秒值
									}
									if (jsonItem.has("nickName")) {
										item.strStuNickName = jsonItem.getString("nickName");// 学生名字
									}
									if (jsonItem.has("icon")) {
										item.strStuIcon = jsonItem.getString("icon");// 学生图标地址
									}
									if (jsonItem.has("qid")) {
										item.qid = jsonItem.getString("qid"); // 提问id
									}

									mList_Infos.add(item);
								}
							}
							mQuestionAdapter.notifyDataSetChanged();
							// Scrolls back to the top, including after a load-more.
							mRefeshListView_Question.setSelection(0);
							break;
						default:
							MyToast.showToast(result);
							MyLog.d(this, "code值为" + code);
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		}.execute("");
	}

	/**
	 * Adapter over mList_Infos that reuses row views through a HomeHolder stored in each view's
	 * tag; recoder is one field shared by all rows and holds the last local audio path set.
	 */
	class QuestionAdapter extends BaseAdapter {
		private String recoder;

		public QuestionAdapter() {
		}

		@Override
		public int getCount() {
			return mList_Infos.size();
		}

		@Override
		public Object getItem(int position) {
			return mList_Infos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Captured as finals for the listeners, which are set again on every bind so a
			// recycled row acts on its current item.
			final String tempPhoto = mList_Infos.get(position).strPhoto;
			final String tempAudio = mList_Infos.get(position).strAudio;
			final String tempQid = mList_Infos.get(position).qid;
			HomeHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.listview_question_for_reply, null);
				holder = new HomeHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
				holder.name = (TextView) convertView.findViewById(R.id.tv_home_name);
				holder.time = (TextView) convertView.findViewById(R.id.tv_home_time);
				holder.ib_question = (ImageButton) convertView
						.findViewById(R.id.ib_home_question);
				holder.iv_recoder = (ImageButton) convertView
						.findViewById(R.id.ib_home_recoder);
				holder.tv_text = (TextView) convertView.findViewById(R.id.tv_home_text);
				holder.jieda = (Button) convertView
						.findViewById(R.id.ib_home_jieda);
				convertView.setTag(holder);
			} else {
				holder = (HomeHolder) convertView.getTag();
			}

			holder.jieda.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (tempQid != null) {
						pickUpQuestion(tempQid);
					} else {
						MyToast.showToast("数据有误！");
					}

				}
			});
			holder.name.setText(mList_Infos.get(position).strStuNickName);
			// Age in seconds from the server's millisecond time. Example: 59 s shows "刚刚", 60 s
			// gives 60/60+1 = "2分钟前", 3599 s gives "60分钟前"; a day or more shows the date as
			// yyyy-MM-dd.
			long sendtime = (System.currentTimeMillis() - mList_Infos
					.get(position).sendTime) / 1000;
			if (sendtime < 60) {
				holder.time.setText("刚刚");
			} else if (sendtime >= 60 && sendtime < 60 * 60) {
				holder.time.setText(sendtime / 60 + 1 + "分钟前");
			} else if (sendtime >= 60 * 60 && sendtime < 60 * 60 * 24) {
				// Hours round up: 3700 s gives "2小时前", and exactly 3600 s gives "1小时前".
				holder.time.setText((sendtime + 60 * 60 - 1) / (60 * 60) + "小时前");
			} else {
				SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd");
				String str_Time = mSimpleDateFormat.format(new Date(mList_Infos
						.get(position).sendTime));
				holder.time.setText(str_Time);
			}

			holder.tv_text.setText(mList_Infos.get(position).strContent);
			MyImageDownLoader.displayImage(
					mList_Infos.get(position).strStuIcon, holder.icon, 2,
					false, true);
			// The thumbnail shows only for a non-empty photo path; a tap opens
			// ShowBigImageActivity with a one-item list under "intent_key_photo_path".
			if (tempPhoto != null && !tempPhoto.equals("")) {
				holder.ib_question.setVisibility(View.VISIBLE);
				MyImageDownLoader.displayImage(
						mList_Infos.get(position).strPhoto,
						holder.ib_question, 1, false, false);
				holder.ib_question.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ArrayList<String> list = new ArrayList<String>();
						list.add(tempPhoto);
						Intent intent = new Intent(mActivity,
								ShowBigImageActivity.class);
						intent.putExtra("intent_key_photo_path", list);
						mActivity.startActivity(intent);
					}
				});
			} else {
				holder.ib_question.setVisibility(View.GONE);
			}

			if (tempAudio != null && !tempAudio.equals("")) {
				holder.iv_recoder.setVisibility(View.VISIBLE);
				// The local name is the part after the last '/', so "a/b.amr" maps to
				// FILE_CHAT_VOICE/b.amr; the click handler builds the same path, so both look at
				// the same file.
				String fileName = tempAudio.substring(
						tempAudio.lastIndexOf("/") + 1, tempAudio.length());
				if (!MySDCard.FILE_CHAT_VOICE.exists()) {
					MySDCard.FILE_CHAT_VOICE.mkdirs();
				}
				String path = MySDCard.FILE_CHAT_VOICE.getAbsolutePath()
						+ File.separator + fileName;
				File file = new File(path);
				if (file.exists() && file.isFile()) {
					recoder = path;
				} else {
					// While the file is missing, every bind of this row starts another background
					// download.
					new AsyncTask<Void, Void, String>() {
						@Override
						protected String doInBackground(Void... params) {
							return MyAudioUtil
									.downloadVoice(tempAudio);
						}

						@Override
						protected void onPostExecute(String result) {
							super.onPostExecute(result);
							recoder = result;
							// Redraws the list so getView runs again and now finds the downloaded
							// file on disk; a failed download leaves no file and no redraw.
							if (new File(result).isFile()) {
								notifyDataSetChanged();
							}
						}
					}.execute();
				}
				// Final copy so the click and completion listeners can change this row's icon.
				final HomeHolder holder1 = holder;
				holder.iv_recoder.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String fileName = tempAudio.substring(
								tempAudio.lastIndexOf("/") + 1,
								tempAudio.length());
						if (!MySDCard.FILE_CHAT_VOICE.exists()) {
							MySDCard.FILE_CHAT_VOICE.mkdirs();
						}
						String path = MySDCard.FILE_CHAT_VOICE.getAbsolutePath()
								+ File.separator + fileName;

						// When a clip counts as playing, a tap on any row stops and releases the
						// shared player instead of starting this row's clip; green tape marks idle
						// and grey marks playing.
						if (playState) {
							if (mMediaPlayer.isPlaying()) {
								mMediaPlayer.stop();
								holder1.iv_recoder.setBackgroundResource(R.drawable.tape_green);
								playState = false;
							} else {
								holder1.iv_recoder.setBackgroundResource(R.drawable.tape_green);
								playState = false;
							}
							mMediaPlayer.release();
						} else {
							// A fresh player for each play; because playState is shared, only one
							// clip plays at a time.
							mMediaPlayer = new MediaPlayer();

							try {
								mMediaPlayer.setDataSource(path);

								mMediaPlayer.setVolume(1.0f, 1.0f);

								mMediaPlayer.prepare();
								mMediaPlayer.start();
								playState = true;

								holder1.iv_recoder
										.setBackgroundResource(R.drawable.tape_grey);
								// When playback ends by itself, the icon goes back to green, the
								// flag is cleared and the player is released.
								mMediaPlayer
										.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
											@Override
											public void onCompletion(
													MediaPlayer mp) {
												if (playState) {
													holder1.iv_recoder
															.setBackgroundResource(R.drawable.tape_green);
													playState = false;
												}
												mp.release();
											}
										});

							} catch (IllegalArgumentException e) {
								e.printStackTrace();
								mMediaPlayer.release();
								MyToast.showToast("语音播放失败");
							} catch (IllegalStateException e) {
								e.printStackTrace();
								mMediaPlayer.release();
								MyToast.showToast("语音播放失败");
							} catch (IOException e) {
								e.printStackTrace();
								mMediaPlayer.release();
								MyToast.showToast("语音播放失败");
							}
						}
					}
				});
			} else {
				holder.iv_recoder.setVisibility(View.GONE);
			}
			return convertView;
		}

		/**
		 * Sends the qid with the session uuid and token; no result override is given here, so this
		 * screen is not updated after the call.
		 */
		private void pickUpQuestion(final String qid) {
			new MyApiPickUpQuestionsAt(mContext) {

				@Override
				protected Map<String, Object> getMapRequest() {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("uuid", MyAppLication.getUuId());
					map.put("token", MyAppLication.getToKen());
					map.put("qid", qid);
					return map;
				}
			}.execute("");
		}

	}

	/**
	 * 轮播图接口请求数据
	 */
	private void myGetBanner() {

		new MyApiBannerAT(mContext) {
			@Override
			protected void result(String result) {
				if (!result.isEmpty()) {
					// Code 1 appends the models and shows the slideshow only when the list is
					// non-empty; any other code toasts the server message and hides it.
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
							new MyBaseJavaBeanCallBack<MyBannerJavaBean>() {
								@Override
								public void onSuccess(MyBannerJavaBean data) {
									MyLog.i(this,
											"data" + data + data.toString());
									if (data != null) {
										switch (data.code) {
										case 1:
											// 成功
											if (data.models != null) {
												MyLog.d(this, "data.models.size() = " + data.models.size());
												for (MyBannerModelsJavaBean mJavaBean : data.models) {
													mBannerList.add(mJavaBean);
												}
												mViewPager
														.setList(mBannerList);
											}

											if (mBannerList == null
													|| mBannerList.size() == 0) {
												mViewPager.setVisibility(View.GONE);
											} else {
												mViewPager.setVisibility(View.VISIBLE);
											}
											break;
										default:
											MyToast.showToast(data.message);
											mViewPager.setVisibility(View.GONE);// 隐藏轮播图
											break;
										}
									}
								}

								@Override
								public void onFailure(int errorCode,
										String errorString) {
									// Failures are only logged, and the slideshow keeps its
									// current visibility.
									MyLog.i(
											this,
											"onFailure————errorCode:" + errorCode
													+ ",errorString:"
													+ errorString);
								}
							});
				}
			}
		}.execute("");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back opens the launcher's home screen and consumes the key, so this activity is not
		// finished; other keys return false without calling super.
		case KeyEvent.KEYCODE_BACK:
			Intent m = new Intent(Intent.ACTION_MAIN);
			m.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			m.addCategory(Intent.CATEGORY_HOME);
			startActivity(m);
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		if (cmdMessageBroadcastReceiver != null) {
			unregisterReceiver(cmdMessageBroadcastReceiver);
			cmdMessageBroadcastReceiver = null;
		}
		// playState true means mMediaPlayer still holds a live clip, so it is released here.
		if (playState) {
			mMediaPlayer.release();
			playState = false;
		}
		super.onDestroy();
	}

	/** 注册系统消息监听 */
	private void myRegisterCMDReceiver() {
		// The guard means repeated calls register at most one receiver, while setAppInited runs on
		// every call.
		if (cmdMessageBroadcastReceiver == null) {
			cmdMessageBroadcastReceiver = new CMDMessageBroadcastReceiver() {
				@Override
				public void sendOK(EMMessage msg) {
					HandleCMDAction.handleCMDAction(mContext, msg);
				}
			};
			IntentFilter cmdIntentFilter = new IntentFilter(EMChatManager
					.getInstance().getCmdMessageBroadcastAction());
			// Priority 3 sets where this receiver falls in the delivery order of ordered
			// broadcasts for the command action.
			cmdIntentFilter
					.setPriority(3);
			registerReceiver(cmdMessageBroadcastReceiver, cmdIntentFilter);
		}
		// 设置该应用已启动
		EMChat.getInstance().setAppInited();
	}

	/**
	 * Per-row view cache, stored in the row view's tag by getView.
	 */
	class HomeHolder {
		public ImageButton ib_question;// 图片
		public ImageButton iv_recoder;// 录音图片
		public TextView tv_text;// 问题描述
		public Button jieda;// 解答
		public ImageView icon;
		public TextView name;
		public TextView time;// 提问时间
	}

	private class LoadWeatherTask extends AsyncTask<Object, Void, WeatherApi> {
		@Override
		protected WeatherApi doInBackground(Object... params) {
			// params[0] is the city; the view updates happen in onPostExecute on the UI thread.
			String city = String.valueOf(params[0]);

			WeatherApi mWeather = new WeatherApi();

			mWeather.refreshWeather(city);

			return mWeather;
		}

		@Override
		protected void onPostExecute(WeatherApi weatherApi) {
			mTv_TianQi.setText(weatherApi.getWeather());
			// This text is overwritten just below: the view ends with the temperature, plus "---"
			// and getStrWangLuo when getIntWangLuo is not 1, the same check as in myFindView.
			mTv_WenDu.setText(weatherApi.getTemp1());
			if (MyLog.getIntWangLuo()!=1) {
				mTv_WenDu.setText(weatherApi.getTemp1()+"---"+MyLog.getStrWangLuo());
			}else {
				mTv_WenDu.setText(weatherApi.getTemp1()); 
			}
		}
	}
}
