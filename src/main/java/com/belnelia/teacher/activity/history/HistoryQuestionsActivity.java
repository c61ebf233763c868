/*
 * Shows a teacher's finished questions as a paged pull-to-refresh list and routes a tapped
 * question either to solving or to a chat review. getData posts a page request with size mSize and
 * offset hadRow. Its callback replaces or extends mList, stores the offset in mHadRow and the
 * returned page size in mLeftListSize, and these two fields decide whether load-more stays
 * enabled. A tap reads status, coach status and type from the row, and handleGo2 either sends a
 * server request or opens HistoryChatActivity from local records. The first page is reloaded on
 * pull-down, on a "shuaxinquestionlist" broadcast and when HistoryChatActivity returns RESULT_OK.
 */
package com.belnelia.teacher.activity.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MySearchImpl;
import com.belnelia.teacher.httpserver.MyApiIntoQuestion6ApiAt;
import com.belnelia.teacher.httpserver.MyApiIntoQuestionAt;
import com.belnelia.teacher.httpserver.MyApiSelectQuestionsForMineAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.domain.MyQuestionInfoBean;
import com.belnelia.teacher.javabean.domain.MyQuestionThfdInfoBean;
import com.belnelia.teacher.javabean.domain.QuestionListJavaBean;
import com.belnelia.teacher.utils.ViewHolder;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.baseadapter.CommonAdapter;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.views.refreshlistview.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryQuestionsActivity extends MyBaseActivity
{
    private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
    private PullToRefreshListView mRefeshListView_question;
    private ImageView mNoNewsImageView;
    
    /**
     * Backing list shared with mQuestionAdapter; it is only cleared and appended to after
     * myInitData, so the adapter keeps seeing the same object.
     */
    private List<QuestionListJavaBean.user> mList;
    private QuestionAdapter mQuestionAdapter;
    
    /**
     * Page size sent to the server and also the "full page" threshold; set to 20 in myInitData.
     */
    private int mSize;
    /**
     * Size of the last page the server reported; a value below mSize means there are no more
     * pages. It starts equal to mSize so load-more is allowed before the first response.
     */
    private int mLeftListSize;
    /**
     * Offset of the last page loaded successfully; the next load-more asks for mHadRow + mSize.
     */
    private int mHadRow = 0;

    /**
     * Question id of the last tapped row, read later by go2History, getRecordsFromServer and
     * getInfo2Chat.
     */
    private String mSelected_Qid;

    /** 刷新问题列表的广播：从第一页重新加载 */
    private BroadcastReceiver mShuaxinReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            getData(0);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only a RESULT_OK return from the activity started in go2History reloads from offset 0;
    	// any other result keeps the current pages.
    	if(resultCode == RESULT_OK){
    		getData(0);
    	}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_question);
        
        // Views must be found before myInitData builds the adapter and requests data, and before
        // myOnClick and mySetView attach listeners and the adapter.
        myFindView();
        myInitData();
        myOnClick();
        mySetView();
        // Registered after setup, so a broadcast cannot call getData before mList and the adapter
        // exist; onDestroy unregisters it.
        registerReceiver(mShuaxinReceiver, new IntentFilter("shuaxinquestionlist"));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(mShuaxinReceiver);
    }

    @Override
    protected void myFindView()
    {
        //title
        mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_history_question_include_tittle)
        {
            @Override
            protected String setTitle()
            {
                return "历史题库";
            }
        };
        mMyIncludeTitle2Btn1Tv.myFindView();

        mNoNewsImageView = (ImageView) findViewById(R.id.activity_history_question_imv_nonews);
        mRefeshListView_question = (PullToRefreshListView) findViewById(R.id.activity_history_question_refesh_listview);
        
    }

    @Override
    protected void myInitData()
    {
        // Example: with 20, the first request starts at offset 0 and load-more then asks from 20,
        // then 40, as long as each response reports a page size of 20.
        mSize = 20;
        mLeftListSize = mSize;
        
        mList = new ArrayList<QuestionListJavaBean.user>();
        mQuestionAdapter = new QuestionAdapter(mContext, mList);
        
        getData(0);
    }

    @Override
    protected void myOnClick()
    {
    	//刷新监听
    	mRefeshListView_question.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull-down re-enables load-more that an earlier short page switched off. The
				// request runs asynchronously, so mHadRow is reset here first, and the success
				// callback sets it to 0 again.
				mRefeshListView_question.setCanLoadMore(true);
				getData(0);
				mHadRow = 0;
			}
		});
        
        //加载监听
    	mRefeshListView_question.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// A previous page shorter than mSize means the server had nothing more: a last
				// page of 13 stops here without sending a request.
				if(mLeftListSize < mSize)
				{
				    mRefeshListView_question.setCanLoadMore(false);
					mRefeshListView_question.onLoadMoreComplete();
					MyToast.showToast("没有更多的问题了！");
					return;
				}
				// The offset is built from the last successful page, so after a failed request the
				// next load-more asks for the same offset again.
				getData(mHadRow + mSize);
			}
		});
    	
    	//设置监听
    	mRefeshListView_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // List positions run one higher than mList indexes, so the row at position 1 reads
                // mList.get(0).
                mSelected_Qid = mList.get(position - 1).qid;
				int status = mList.get(position - 1).status;
				
				int coachStatus = mList.get(position - 1).coachStatus;
				String vip = mList.get(position - 1).type;
				handleGo2(status,coachStatus,vip);
            }
		});
    }

    @Override
    protected void mySetView()
    {
    	mRefeshListView_question.setAdapter(mQuestionAdapter);
    	// The right-hand title button is not used on this screen.
    	mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
    }
   
    private void onComplete()
    {
    	// Both indicators are stopped on every response, because the same request serves both
    	// pull-down and load-more.
    	mRefeshListView_question.onRefreshComplete();
    	mRefeshListView_question.onLoadMoreComplete();
    }
    
    @Override
    public void onClick(View view)
    {
        
    }
    


    // 数据获取处理
    private void getData(final int hadRow) {
	    // Each call builds a new request object and handles its reply in a callback, so
	    // overlapping calls may finish in any order.
	    new MyApiSelectQuestionsForMineAt(mContext) {
	
	        @Override
	        protected Map<String, Object> getMapRequest() {
	            Map<String, Object> map = new HashMap<String, Object>();
	            map.put("uuid", MyAppLication.getUuId());
	            map.put("token", MyAppLication.getToKen());
	            map.put("isOver", 1);
	            map.put("size", mSize);
	            // Paging is by offset: hadRow is the number of rows to skip and mSize the number
	            // wanted.
	            map.put("hadRow", hadRow);
	            return map;
	        }
	
	        @Override
	        protected void result(String result) {
	        	// The indicators stop before the empty-response check, so a blank reply still ends
	        	// the spinner.
	        	onComplete();
	            
	            if(MyString.isEmptyStr(result))
	            {
	                return;
	            }
	            // The callback keeps this request's hadRow, so the offset is committed only if
	            // parsing and the code check succeed.
	            MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyObjectCallback(hadRow));
	        }

            class MyObjectCallback extends MyBaseJavaBeanCallBack<QuestionListJavaBean>{
                private final int hadRow;

                MyObjectCallback(int hadRow) {
                    this.hadRow = hadRow;
                }

                @Override
                public void onSuccess(QuestionListJavaBean data) {
                    // Any code other than 1 leaves the list, the offset and the load-more state
                    // untouched.
                    if (data.code != 1) {
                        return;
                    }
                    mHadRow = hadRow;
                    // Offset 0 means a fresh first page: old rows are cleared and load-more is
                    // re-enabled before the new rows are appended.
                    if (hadRow == 0) {
                        mHadRow = 0;
                        mRefeshListView_question.setCanLoadMore(true);
                        // 清空列表
                        mList.clear();
                    }
                    if (data.models != null) {
                        mList.addAll(data.models);
                    }
                    mLeftListSize = data.page.size;
                    // An empty result swaps the list for the no-content image; the list reappears
                    // once a later response has rows.
                    if (mList.isEmpty()) {
                        mNoNewsImageView.setVisibility(View.VISIBLE);
                        mRefeshListView_question.setVisibility(View.GONE);
                    } else {
                        mNoNewsImageView.setVisibility(View.GONE);
                        mRefeshListView_question.setVisibility(View.VISIBLE);
                        mQuestionAdapter.notifyDataSetChanged(); // QuestionAdapter类
                    }
                    // A page of 7 against mSize 20 turns load-more off until the next pull-down or
                    // first-page reload.
                    if (mLeftListSize < mSize) {
                        mRefeshListView_question.setCanLoadMore(false);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorString) {
                    MyLog.d(this, "访问失败" + errorCode + errorString);
                }
            }

	    }.execute("");
	}
    
	private void handleGo2(int status, int coachStatus, String vip) 
	{
		// Status 1 and 2 send a request to enter the question, and 3 to 5 open the chat review;
		// any other status, including 0 and 6, does nothing on tap.
		switch(status)
		{
		case 1:
		case 2:
			//到解题页
			getInfo2Chat();
			break;
		case 3:
		case 4:
		case 5:
			//到聊天回顾页
			go2History(coachStatus, vip);
			break;
		}
	}
	
	private void go2History(int coachStatus, String vip)
	{
		// Local records for the question decide the path: without them only a server request is
		// made and no screen opens.
		boolean isMessageIdExist = MySearchImpl.isMessageIdExist(mContext, mSelected_Qid, MyAppLication.getUuId());
		if(!isMessageIdExist)
		{
			MyLog.i(this, "表不存在，开始请求数据");
			getRecordsFromServer();
			
		}
		else
		{
			MyLog.i(this, "表存在，直调用本地。");
			Intent i = new Intent(mContext, HistoryChatActivity.class);
            MyQuestionInfoBean question = MySearchImpl.getQuestionImageByQid(mContext, mSelected_Qid, MyAppLication.getUuId());
            
            boolean b = false;
            MyQuestionThfdInfoBean mQuestionThfdInfoBean = null;
        	
        	Bundle bundle = new Bundle();
        	
        	// VIP with coachStatus 1 marks tutoring (b) without looking up thfd data. Other VIP
        	// questions need local thfd data; if it is missing, records are requested from the
        	// server and nothing opens. Non-VIP questions get isThfd false.
        	if(vip.equals("VIP") && coachStatus == 1)
        	{
        		b = true;
        	}else if(vip.equals("VIP"))
          	{
        		mQuestionThfdInfoBean = MySearchImpl.getQuestionThfdByQid(mContext, mSelected_Qid, MyAppLication.getUuId());
        		if(mQuestionThfdInfoBean != null)
              	{
        			//需要将thfd数据放入question.isThfd
            		question.isThfd = true;
            		bundle.putSerializable("thfd", mQuestionThfdInfoBean);
              	}
              	else
              	{
              		getRecordsFromServer();
              		return;
              	}
          	}	
        	else
        	{
        		question.isThfd = false;
        	}
        	
        	bundle.putSerializable("intent_key_for_question_info", question);
        	bundle.putBoolean("intent_key_for_question_fu_dao", b);
        	
        	i.putExtras(bundle);
				
            // Request code 1; onActivityResult reloads the list when this returns RESULT_OK.
            startActivityForResult(i, 1);
		}
	}
	

	private void getRecordsFromServer() 
	{
		// Sends the selected qid with the user's credentials; no result handling is overridden
		// here.
		new MyApiIntoQuestion6ApiAt(mContext) {
			
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
              	map.put("token", MyAppLication.getToKen());
              	map.put("qid", mSelected_Qid);
				return map;
			}
		}.execute("");
		
	}

	private void getInfo2Chat() 
	{
		// Same request map as getRecordsFromServer but through a different API class; used for
		// status 1 and 2.
		new MyApiIntoQuestionAt(mContext) {
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
              	map.put("token", MyAppLication.getToKen());
              	map.put("qid", mSelected_Qid);
				return map;
			}
		}.execute("");
	}

	class QuestionAdapter extends CommonAdapter<QuestionListJavaBean.user>
	{
	    /**
	     * Icon drawn left of the text for VIP rows with coach status 1. Its bounds are set once
	     * because setCompoundDrawables draws nothing without bounds.
	     */
	    private Drawable drawable = null;
	    
	    public QuestionAdapter(Context mContext, List<QuestionListJavaBean.user> mDatas)
		{
			super(mContext, mDatas, R.layout.listview_my_answer);
			drawable= mActivity.getResources().getDrawable(R.drawable.xiaoxi_notification_small);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}

		@Override
		public void convert(ViewHolder holder, final QuestionListJavaBean.user bean)
		{
			//头像
			ImageView iv_icon = (ImageView)holder.getView(R.id.listview_my_answer_iv_icon);
			MyImageDownLoader.displayImage(bean.icon,iv_icon, 2,true,true);
			//名字
			holder.setText(R.id.listview_my_answer_tv_user, bean.nickName);
			//时间
			long sendtime = (System.currentTimeMillis() - bean.time)/1000;
			if(sendtime < 60)
			{
				holder.setText(R.id.listview_my_answer_tv_time, "刚刚");
				
			}else if(sendtime >= 60 && sendtime < 60*60){
				// Minutes are rounded up by adding 1: 150 s gives 150/60+1 = 3 "分钟前", and exactly
				// 120 s also gives 3.
				holder.setText(R.id.listview_my_answer_tv_time, sendtime/60 + 1 + "分钟前");
				
			}else if(sendtime >= 60*60 && sendtime < 60*60*24){
				// Hours use ceiling division: 3700 s gives (3700+3599)/3600 = 2 "小时前", and 3600 s
				// gives 1.
				holder.setText(R.id.listview_my_answer_tv_time, (sendtime + 60*60 - 1)/(60*60) + "小时前");
				
			}else{
				// Anything a day or older shows the date; a negative age, from a future time,
				// falls into the "刚刚" branch above.
				SimpleDateFormat sDateFormat    =   new    SimpleDateFormat("yyyy-MM-dd");     
	            String str_Time    =    sDateFormat.format(new    Date(bean.time)); 
				holder.setText(R.id.listview_my_answer_tv_time, str_Time);
			}

			
			
			TextView tv_answer = (TextView)holder.getView(R.id.listview_my_answer_tv_text);
			
            MyLog.d("aaaa", "Status = " + bean.getStatus()+", CoachStatus = "+bean.getCoachStatus());
            // Colour and drawable are reset on every bind because the list reuses row views; only
            // the coach-status-1 branch sets them again.
            tv_answer.setTextColor(Color.parseColor("#9b9b9b"));//原始颜色
            tv_answer.setCompoundDrawables(null, null, null, null);
            
			switch(bean.getStatus())
			{
			case 0:
				tv_answer.setText("");
				break;
			case 1:
				tv_answer.setText("【请及时回复】");
				break;
			case 2:
				tv_answer.setText("【解题中】");
				break;
			case 3:
			case 4:
			case 5:
				// For status 3 to 5 the label depends on type and coachStatus: VIP with 2 or 3
				// gets the "题后辅导" label, VIP with 1 gets highlighted text with the icon, and
				// everything else gets "已解决".
				if(bean.type.equals("VIP"))
				{
					if(bean.getCoachStatus() == 2 || bean.getCoachStatus() == 3)
					{
						tv_answer.setText("【已解决-题后辅导】");
					}
					else if(bean.getCoachStatus() == 1)
					{
                        MyLog.d("aaaa", "Status = " + bean.getStatus() + ", CoachStatus = "+bean.getCoachStatus());
                        MyLog.d("aaaa", "-- " + bean.time);
                        tv_answer.setText("  题后总结辅导");
                        tv_answer.setTextColor(Color.parseColor("#fc605b"));
                        tv_answer.setCompoundDrawables(drawable, null, null, null);
					}else{
						tv_answer.setText("【已解决】");
					}
					break;
				}
				else
				{
					tv_answer.setText("【已解决】");
					break;
				}
			case 6:
                tv_answer.setText("【作废】");
                break;
            default:
                tv_answer.setText("");
                break;
			}
		}
	}

}
