/*
 * Searches teachers by keyword and shows them page by page in a staggered grid. The title bar's
 * right button starts a search at row offset 0. When the adapter calls myAddPageData, the next
 * page is requested at the last offset plus the page size. Each successful response either
 * replaces the shared mListData (offset 0) or extends it, toggles the no-data image, stores the
 * server's page size in the adapter and hands the list over. Tapping a cell opens the teacher
 * detail screen with the teacher's tid, monthly flag and nickname.
 */
package com.belnelia.teacher.activity.searchTeacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.teacherDetail.TeacherDetailActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiSearchTeacherOnlineApiAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Edit;
import com.belnelia.teacher.javabean.OnLineTeacherItemJavaBean;
import com.belnelia.teacher.javabean.OnLineTeacherJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.views.grid.StaggeredGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  老师搜索页面
 */
public class SearchTeacherActivity extends MyBaseActivity
{
	private StaggeredGridView		mGridView		= null;
	private MyIncludeTitle2Btn1Edit	mMyIncludeTitle2Btn1Edit	= null;
	private SearchTeacherAdapterTT	mTeacherAdapter	=	null;
	/**
	 * Row offset of the last page that arrived; load-more asks for it plus the page size. An
	 * offset of 0 marks a fresh search whose results replace the list.
	 */
	private int 					mIntHadRow	=	0;
	private String					mStrKeywords	=	"";
	private List<OnLineTeacherItemJavaBean> mListData = null;
	private ImageView mIvNoData = null;
	private Animation mAnimationShake;
	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_search_teacher);
		// The order matters: myInitData creates the adapter and the shake animation that mySetView
		// and the search button use; binding first would give the grid a null adapter.
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView()
	{
		mMyIncludeTitle2Btn1Edit = new MyIncludeTitle2Btn1Edit(mActivity,R.id.activity_search_teacher_include_tittle)
		{
			@Override
			protected void onClickRight(String str)
			{
				// An empty keyword only shakes the input field and starts no request, and the
				// previous keyword is kept.
				if(!MyString.isEmptyStr(str))
				{
					mStrKeywords = str;
					// A new keyword always starts from offset 0, so old results are cleared, and
					// the old list asks for no more pages meanwhile.
					mTeacherAdapter.setDataPageSize(0);
					getSelectTeacher(0);
				}
				else
				{
					mMyIncludeTitle2Btn1Edit.getEditTitle().startAnimation(mAnimationShake);
				}
			}
			@Override
			protected String setTitleHint()
			{
				return "请输入老师手机号码/用户名/学校";
			}
		};
		mMyIncludeTitle2Btn1Edit.myFindView();
		mGridView = (StaggeredGridView) findViewById(R.id.activity_search_teacher_grid_view_online);
		mIvNoData = (ImageView) findViewById(R.id.activity_search_teacher_imv_noData);
	}

	@Override
	protected void myInitData()
	{
		mAnimationShake = AnimationUtils.loadAnimation(this, R.anim.shake);
		mTeacherAdapter = new SearchTeacherAdapterTT(mContext,mActivity)
		{
			@Override
			public void mySetOnClick(final OnLineTeacherItemJavaBean itemData,SearchTeacherAdapterItem myBaseAdapterItem, int position)
			{
				myBaseAdapterItem.mLlAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						MyToast.showToast("老师详情：mLlAll__itemData.tid = "+itemData.tid);
						Intent intent = new Intent(mContext, TeacherDetailActivity.class);
						intent.putExtra("tid", itemData.tid);
						intent.putExtra("IsVip", itemData.monthly);
						intent.putExtra("name", itemData.nickName);
						SearchTeacherActivity.this.startActivity(intent);
					}
				});
			}
			@Override
			public void myAddPageData(int dataPageSize)
			{
				// This is false only when dataPageSize is 0, so a page size of 0 stops further
				// requests; for example, after the page at offset 10 with size 10 it asks for
				// offset 20.
				if(mIntHadRow != mIntHadRow+dataPageSize)
				{
					getSelectTeacher(mIntHadRow+dataPageSize);
				}
			}
		};
		// One list lives for the whole screen; pages are appended to it and it is handed to the
		// adapter after each response.
		mListData = new ArrayList<OnLineTeacherItemJavaBean>();
	}
	/**获取在线老师
	 * @param hadRow
	 */
	private void getSelectTeacher(final int hadRow)
	{
		// Each request asks for 10 rows of the current keyword starting at hadRow; the hadRow
		// captured here, not the field, decides on arrival whether the list is cleared.
		new MyApiSearchTeacherOnlineApiAt(mContext){
			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("keywords", mStrKeywords);
				params.put("hadRow", hadRow);
				params.put("size", 10);
				return params;
			}
			@Override
			protected void result(String result)
			{
				// An empty response is ignored, leaving the list, offset and page size as they
				// were.
				if (!MyString.isEmptyStr(result))
				{
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<OnLineTeacherJavaBean>()
					{
						@Override
						public void onSuccess(OnLineTeacherJavaBean data)
						{
							MyLog.i(this, "data" + data);
							if (data != null)
							{
								switch (data.code)// 判断消息内容
								{
								case 1:// 正常
									// Offset 0 clears the previous results; any other offset
									// appends to them. The field keeps the offset of the last
									// page that arrived.
									mIntHadRow = hadRow;
									if (hadRow == 0)
									{
										mListData.clear();
									}
									if (data.models != null)
									{
										MyLog.d(this, "data.models.size() = " + data.models.size());

										for (OnLineTeacherItemJavaBean teacherItemJavaBean : data.models)
										{
											mListData.add(teacherItemJavaBean);
										}
									}
									// The no-data image is driven by the total collected list, so
									// an empty later page leaves earlier results visible.
									if (mListData.size() < 1)
									{
										MyToast.showToast("没有你需要的数据！");
										mIvNoData.setVisibility(View.VISIBLE);
									}else {
										mIvNoData.setVisibility(View.GONE);
									}
									// Without page info the adapter keeps its previous page size,
									// which decides whether more pages are requested.
									if (data.page != null)
									{
										mTeacherAdapter.setDataPageSize(data.page.size);
									}
									MyLog.d(this, "mListData.size() = " + mListData.size());
									mTeacherAdapter.mySetList(mListData);

									break;

								default:// 不正常
									MyToast.showToast(data.message);
									break;
								}

							}

						}

						@Override
						public void onFailure(int errorCode, String errorString)
						{
							// Parse failures are only logged, and the user sees nothing.
							MyLog.i(this, "onFailure————errorCode:" + errorCode + ",errorString:" + errorString);
						}
					});
				}
			}
		}.execute("");
	}

	@Override
	protected void mySetView()
	{
		mGridView.setAdapter(mTeacherAdapter);
	}
	
	@Override
	protected void myOnClick()
	{
		
	}

	@Override
	public void onClick(View view)
	{
		
	}
}
