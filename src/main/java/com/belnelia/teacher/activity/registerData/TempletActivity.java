/*
 * Shows a fixed list of five sample teacher introductions, one per subject. Each row has a button
 * that returns that row's text to the calling screen. onCreate builds the list first, then finds
 * the views, then binds the adapter. Pressing a row's button finishes the activity with RESULT_OK
 * and the text in the "data" extra.
 */
package com.belnelia.teacher.activity.registerData;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.utils.ViewHolder;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.baseadapter.CommonAdapter;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板页面
 * 
 */
public class TempletActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private ListView mListView = null;
	private List<TempletJavaBean> mList = null;
	private TempletAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_templet);
		// mList must exist before mySetView builds the adapter from it. myFindView must run before
		// mySetView so that mListView is not null.
		myInitData();
		myFindView();
		mySetView();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_templet_include_title) {
			@Override
			protected String setTitle() {
				return "模板";
			}

		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		// The title bar's right button is hidden because this screen has no action for it.
		mMyIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);
		mListView = (ListView) findViewById(R.id.activity_templet_listView);
	}

	@Override
	protected void myInitData() {
		mList = myGetInfo();
	}

	@Override
	protected void mySetView() {
		adapter = new TempletAdapter(mContext, mList);
		mListView.setAdapter(adapter);
	}

	private List<TempletJavaBean> myGetInfo() {
		// The rows appear in the order they are added, from Chinese through Chemistry; the list is
		// built in code and never fetched.
		List<TempletJavaBean> list = new ArrayList<TempletJavaBean>();
		TempletJavaBean bean = new TempletJavaBean();
		bean.subject = "语文";
		bean.content = "现任学校高中语文教研组组长，拥有丰富的语文教学经验。上课简明扼要，直指重点，对高考的动向把握准确。";
		list.add(bean);

		TempletJavaBean bean1 = new TempletJavaBean();
		bean1.subject = "数学";
		bean1.content = "教学生动，幽默风趣，语言精准，善于对学习方法技巧提炼深化。\n中学数学一级教师，一直奋斗在教学第一线。";
		list.add(bean1);

		TempletJavaBean bean2 = new TempletJavaBean();
		bean2.subject = "英语";
		bean2.content = "英语教研组组长，学科带头人，30多年教学经验。努力营活跃的课堂气氛，了解每一位学生的特点，做到因材施教。";
		list.add(bean2);

		TempletJavaBean bean3 = new TempletJavaBean();
		bean3.subject = "物理";
		bean3.content = "从事物理教学工作多年，参与物理学科教研工作。注重物理思维的训练，讲究物理题目分析，并举一反三，提高学生的分析和解答能力。";
		list.add(bean3);

		TempletJavaBean bean4 = new TempletJavaBean();
		bean4.subject = "化学";
		bean4.content = "从事一线教学工作6年，对中考化学命题规律有深刻的把握。专业功底深厚，个性化教学经验丰富，生动有趣，通俗易懂。";
		list.add(bean4);
		return list;
	}

	/**
	 * Binds each bean to item_listview_mu_ban, showing the subject as the title and the
	 * introduction as the body.
	 */
	class TempletAdapter extends CommonAdapter<TempletJavaBean> {

		public TempletAdapter(Context mContext, List<TempletJavaBean> mDatas) {
			super(mContext, mDatas, R.layout.item_listview_mu_ban);
		}

		@Override
		public void convert(ViewHolder holder, final TempletJavaBean bean) {
			holder.setText(R.id.item_listview_mu_ban_tv_title, bean.subject);
			holder.setText(R.id.item_lsitview_mu_ban_tv_content, bean.content);
			Button button = holder
					.getView(R.id.item_listview_mu_ban_btn_yin_yong);
			button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only the content string is returned; the subject is not included in the
						// result.
						Intent intent = new Intent();
						intent.putExtra("data", bean.content);
						TempletActivity.this.setResult(RESULT_OK, intent);
						TempletActivity.this.finish();
			
					}
					
			});
		}

	}

	/**
	 * Holds one sample row. The public fields are set directly by myGetInfo, and the getters and
	 * setters are not used by the code in this file.
	 */
	class TempletJavaBean extends MyBaseJavaBean {
		private static final long serialVersionUID = 3172615191979494241L;

		public String subject;
		public String content;

		public String getSubject() {
			return subject;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

	}

}
