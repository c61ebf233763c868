/*
 * Shows the teacher's system messages in a pull-to-refresh list, fetched page by page using an
 * offset (hadRow) and a page size. On create, myInitData builds the adapter and list and requests
 * offset 0, myOnClick wires pull-to-refresh and load-more, and mySetView attaches the adapter.
 * Each response stops both spinners. A response for offset 0 replaces the rows, a later one
 * appends, and a page shorter than mSize turns load-more off. mHadRow and mIntLeftSize are shared
 * between the listeners and the response callbacks, and they track the current offset and the size
 * of the last page.
 */
package com.belnelia.teacher.activity.systemQuestion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiSelectMySystemMessageAt;
import com.belnelia.teacher.javabean.SystemMessageItemJavaBean;
import com.belnelia.teacher.javabean.SystemMessageJavaBean;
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

public class SystemQuestionActivity extends MyBaseActivity{
    /**
     * Set in myFindView. It points at the most recently created instance until that instance is
     * destroyed.
     */
    public static SystemQuestionActivity activityInstance = null;

    private ImageView mIvNoData;

    private SystemMessageAdapterTT mAdapter;

    /**
     * Rows asked for per request; myInitData sets it to 20.
     */
    private int mSize;
    /**
     * Offset of the most recently requested page. Load-more adds mSize, refresh sets it back to 0,
     * and a failed load-more steps it back.
     */
    private int mHadRow = 0;
    /**
     * Row count of the last page the server reported. It starts equal to mSize so the first
     * load-more is allowed, and a value below mSize means the last page has been reached.
     */
    private int mIntLeftSize = 0;

    private PullToRefreshListView mListView;
    /**
     * Rows collected so far. The same list object is passed to the adapter on every response.
     */
    private List<SystemMessageItemJavaBean> mListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer);

        myFindView();
        myInitData();
        myOnClick();
        // myInitData must run before mySetView, because mAdapter is only created there and
        // setAdapter would otherwise receive null.
        mySetView();

    }

    @Override
    protected void onDestroy() {
        // Only clears the static reference if it still points at this instance, so destroying an
        // older screen leaves a newer screen's reference in place.
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void myFindView() {
        activityInstance = this;

        mIvNoData = (ImageView) findViewById(R.id.activity_my_answer_imv_nonews);
        mListView = (PullToRefreshListView) findViewById(R.id.activity_my_answer_refesh_listview);
    }

    @Override
    protected void myInitData() {
        mSize = 20;
        mIntLeftSize = mSize;
        mHadRow = 0;

        mAdapter = new SystemMessageAdapterTT(mContext, mActivity) {

            @Override
            public void myAddPageData(int dataPageSize) {

            }

            @Override
            public void mySetOnClick(SystemMessageItemJavaBean itemData,
                                     SystemMessageAdapterItem myBaseAdapterItem, int position) {


            }
        };
        mListData = new ArrayList<SystemMessageItemJavaBean>();
        getSysData(0);
    }

    @Override
    protected void myOnClick() {

        mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A short page may have turned load-more off, so a refresh turns it back on before
                // reloading from offset 0.
                mListView.setCanLoadMore(true);
                mHadRow = 0;
                getSysData(0);

            }
        });

        mListView.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Example: the first page returns 20 rows, so 20 is not below 20 and the next
                // request asks for offset 20. If that page returns 7 rows, the following load-more
                // ends here with a toast.
                if (mIntLeftSize < mSize) {
                    mListView.setCanLoadMore(false);
                    // This branch sends no request, so it must stop the load-more spinner itself;
                    // the other branch relies on onComplete in the response.
                    mListView.onLoadMoreComplete();
                    MyToast.showToast("没有更多的问题了！");
                } else {

                    // The offset is advanced before the request is sent; the failure paths in
                    // getSysData undo this step.
                    mHadRow = mHadRow + mSize;
                    getSysData(mHadRow);

                }
            }
        });

    }

    @Override
    protected void mySetView() {
        mListView.setAdapter(mAdapter);
    }

    private void onComplete() {
        mListView.onRefreshComplete();
        mListView.onLoadMoreComplete();
    }

    private void getSysData(final int hadRow) {
        new MyApiSelectMySystemMessageAt(mContext){


            protected Map<String, Object> getMapRequest() {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("uuid", MyAppLication.getUuId());
                map.put("token", MyAppLication.getToKen());
                map.put("hadRow", hadRow);
                map.put("size", mSize);
                return map;
            }

            protected void result(String result) {
                // Both spinners stop on every response, even an empty one. An empty response
                // leaves the list unchanged and steps a load-more's offset back.
                onComplete();
                if (!MyString.isEmptyStr(result)) {
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
                            new MyBaseJavaBeanCallBack<SystemMessageJavaBean>() {

                                public void onSuccess(SystemMessageJavaBean data) {

                                    if (data != null) {
                                        switch (data.code) {
                                            case 1:
                                                // Offset 0 means refresh, so the old rows are
                                                // dropped only once a successful response arrives,
                                                // and on failure the old rows stay.
                                                if (hadRow == 0) {
                                                    mListData.clear();
                                                }

                                                if (data.messages != null) {
                                                    MyLog.d(this,
                                                            "data.models.size() = "
                                                                    + data.messages.size());
                                                    for (SystemMessageItemJavaBean itemJavaBean : data.messages) {
                                                        mListData.add(itemJavaBean);
                                                    }
                                                }

                                                // The empty image appears only for a first page with
                                                // no rows. An empty later page keeps the existing
                                                // list visible.
                                                if (hadRow == 0 && mListData.size() < 1) {
                                                    mIvNoData.setVisibility(View.VISIBLE);
                                                    mListView.setVisibility(View.GONE);
                                                } else {
                                                    mIvNoData.setVisibility(View.GONE);
                                                    mListView.setVisibility(View.VISIBLE);
                                                }

                                                // Without page info, mIntLeftSize keeps its previous
                                                // value and the load-more state is unchanged.
                                                if (data.page != null) {
                                                    mAdapter.setDataPageSize(data.page.size);
                                                    mIntLeftSize = data.page.size;
                                                }

                                                if (mIntLeftSize < mSize) {
                                                    mListView.setCanLoadMore(false);
                                                }
                                                MyLog.d(this,
                                                        "mListData.size() = " + mListData.size());
                                                mAdapter.mySetList(mListData);
                                                break;
                                            default:
                                                MyToast.showToast(data.message);
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String errorString) {
                                    MyLog.i(this, "onFailure————errorCode:" + errorCode
                                            + ",errorString:" + errorString);
                                    // Steps back only if no refresh or newer load has changed
                                    // mHadRow since this request. Example: a load at offset 40
                                    // fails, mHadRow becomes 20, and the next load-more asks for
                                    // 40 again.
                                    if (hadRow > 0 && mHadRow == hadRow) {
                                        mHadRow = hadRow - mSize;
                                    }
                                }
                            });
                } else if (hadRow > 0 && mHadRow == hadRow) {
                    mHadRow = hadRow - mSize;
                }
            }

        }.execute("");
    }

    /**
     * Resets the page counters, creates a new adapter and list, shows that adapter, lets more pages
     * load again and requests offset 0.
     */
    public void onRefresh() {
        // myInitData swaps in a new adapter and list and requests offset 0, so mySetView must
        // follow to attach that new adapter to the list view.
        myInitData();
        mySetView();
        mListView.setCanLoadMore(true);
    }
}
