/*
 * Paged list of income records. myInitData creates the adapter and requests the first page at
 * offset 0. getShouRuMingXi fetches mSize rows from a given offset, parses the reply into
 * JiFenJiLuJavaBean, and either replaces or appends rows in mListData before handing that list to
 * the adapter. Pull-to-refresh reloads from offset 0, and load-more asks for the next offset.
 * mIntHadRow, mIntLeftSize and mListData are shared between these listeners and the response
 * handler.
 */
package com.belnelia.teacher.activity.shouRuMingXi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiJiFenJiLuApiAt;
import com.belnelia.teacher.javabean.JiFenJiLuItemJavaBean;
import com.belnelia.teacher.javabean.JiFenJiLuJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.views.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: ShouRuMingXiActivity
 * @Description:TODO(收入明细)
 * 
 */
public class ShouRuMingXiActivity extends MyBaseActivity {

    private PullToRefreshListView mListView;
    private ImageView mIvNoData;
    private ShouRuMingXiAdapterTT mMingXiAdapter;
    private List<JiFenJiLuItemJavaBean> mListData = null;
    /**
     * Row offset of the last loaded page; 0 means the first page or a refresh.
     */
    private int mIntHadRow = 0;
    /**
     * Row count the server last reported in page.size. When it falls below mSize, loading more is
     * switched off.
     */
    private int mIntLeftSize = 0;
    /**
     * Page size sent with every request, and also the step between offsets.
     */
    private int mSize = 20;
    private MyUserDbInfo mMyUserDbInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_teacher);
        myFindView();
        myInitData();
        mySetView();
        myOnClick();
    }

    @Override
    protected void myFindView() {
        mListView = (PullToRefreshListView) findViewById(R.id.activity_focus_teacher_listView);
        mIvNoData = (ImageView) findViewById(R.id.activity_focus_teacher_imv_noData);
    }

    @Override
    protected void myInitData() {
        mIntLeftSize = mSize;
        mMyUserDbInfo = new MyUserDbInfo();
        mMyUserDbInfo.myGetUserInfoLast();
        mMingXiAdapter = new ShouRuMingXiAdapterTT(mContext, mActivity) {

            @Override
            public void myAddPageData(int dataPageSize) {
            }
        };
        mListData = new ArrayList<JiFenJiLuItemJavaBean>();
        // The adapter already exists at this point, so a reply arriving later can fill it, even
        // though mySetView attaches it afterwards.
        getShouRuMingXi(0);

    }

    /**
     * hadRow is the offset sent to the server. It is stored into mIntHadRow only when the reply
     * code is 1, so a failed load-more leaves the offset unchanged and the next attempt asks for
     * the same page.
     */
    private void getShouRuMingXi(final int hadRow) {
        new MyApiJiFenJiLuApiAt(mContext) {

            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("uuid", MyAppLication.getUuId());
                params.put("token", MyAppLication.getToKen());
                params.put("isAdd", 1);
                params.put("hadRow", hadRow);
                params.put("size", mSize);
                return params;
            }

            @Override
            protected void result(String result) {
                // Both the refresh and load-more indicators are stopped first, whatever the
                // outcome, including an empty result.
                onComplete();
                if (!MyString.isEmptyStr(result)) {
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<JiFenJiLuJavaBean>() {

                        @Override
                        public void onSuccess(JiFenJiLuJavaBean data) {
                            if (data != null) {
                                switch (data.code) {
                                    case 1: {
                                        mIntHadRow = hadRow;

                                        // Offset 0 means a first load or a refresh, so the old
                                        // rows are replaced rather than appended.
                                        if (mIntHadRow == 0) {
                                            mListData.clear();
                                        }
                                        if (data.models != null) {
                                            MyLog.d(this, "data.models.size() = " + data.models.size());
                                            for (JiFenJiLuItemJavaBean itemJavaBean : data.models) {
                                                mListData.add(itemJavaBean);
                                            }
                                        }
                                        // The no-data image shows only for an empty first page. An
                                        // empty later page keeps the existing rows visible.
                                        if (mIntHadRow == 0 && mListData.size() < 1) {
                                            mIvNoData.setVisibility(View.VISIBLE);
                                            mListView.setVisibility(View.GONE);
                                        } else {
                                            mIvNoData.setVisibility(View.GONE);
                                            mListView.setVisibility(View.VISIBLE);
                                        }
                                        if (data.page != null) {
                                            mMingXiAdapter.setDataPageSize(data.page.size);
                                            mIntLeftSize = data.page.size;
                                        }
                                        // For example, with mSize 20, a page reporting size 7 is
                                        // treated as the last one, and load-more stays off until a
                                        // refresh turns it back on.
                                        if (mIntLeftSize < mSize) {
                                            mListView.setCanLoadMore(false);
                                        }
                                        MyLog.d(this, "mListData.size() = " + mListData.size());
                                        // The same mListData instance is passed each time, so the
                                        // adapter holds all rows gathered so far.
                                        mMingXiAdapter.mySetList(mListData);
                                        break;
                                    }
                                    default: {
                                        // Any code other than 1 shows the server's message and
                                        // leaves the list as it was.
                                        MyToast.showToast(data.message);
                                        break;
                                    }
                                }

                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorString) {
                            MyLog.i(this, "onFailure————errorCode:" + errorCode + ",errorString:" + errorString);
                        }

                    });
                }
            };

        }.execute("");
    }

    @Override
    protected void mySetView() {
        mListView.setAdapter(mMingXiAdapter);
    }

    @Override
    protected void myOnClick() {
        mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh turns load-more back on after a short page turned it off.
                mListView.setCanLoadMore(true);
                getShouRuMingXi(0);
                mIntHadRow = 0;
            }
        });
        mListView.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The next offset is one page past the last successful one: 0, then 20, then 40
                // with mSize 20.
                getShouRuMingXi(mIntHadRow + mSize);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Called at the start of each result, so neither indicator keeps spinning after a reply.
     */
    private void onComplete() {
        mListView.onRefreshComplete();
        mListView.onLoadMoreComplete();
    }
}
