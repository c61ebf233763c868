/*
 * Adds a pull-down header and a load-more footer to a ListView. The header is measured once and
 * hidden with a negative top padding equal to its height; touch moves at the top of the list
 * change that padding and step it through DONE, PULL, RELEASE and REFRESHING. The footer is added
 * the first time loading more is enabled, and then a click, or reaching the end while
 * auto-loading, starts a load. A pull is ignored while loading, and a load is refused unless the
 * header is DONE. Callers end each one with onRefreshComplete or onLoadMoreComplete.
 */
package com.belnelia.views.refreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnelia.teacher.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新、上拉加载更多的 ListView。<br>
 * 头部（位置 0）下拉超过自身高度后松手调用 OnRefreshListener；底部行点击（或自动加载时滚到底）调用 OnLoadMoreListener。
 * 完成后调用 onRefreshComplete / onLoadMoreComplete。
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener
{
	public interface OnRefreshListener
	{
		void onRefresh();
	}

	public interface OnLoadMoreListener
	{
		void onLoadMore();
	}

	/** 手指移动距离与头部下拉距离之比 */
	private static final int RATIO = 3;
	/**
	 * DONE hides the header; PULL shows part of it; RELEASE means it is pulled past its full
	 * height; REFRESHING keeps it fully shown until onRefreshComplete.
	 */
	private static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

	private View mHeadView;
	private TextView mHeadTips;
	private TextView mHeadLast;
	private ProgressBar mHeadProgress;
	private int mHeadHeight;
	private int mHeadState = DONE;
	/**
	 * -1 means no pull start is recorded for the current gesture.
	 */
	private float mStartY = -1;

	private View mFootView;
	private TextView mFootTips;
	private ProgressBar mFootProgress;
	private boolean mFootAdded = false;
	private boolean mIsLoading = false;

	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;
	private boolean mCanLoadMore = false;
	private boolean mIsAutoLoadMore = true;

	public PullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeadView = inflater.inflate(R.layout.head, null);
		mHeadTips = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		mHeadLast = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
		mHeadProgress = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
		// Measuring with no constraints gives the header's natural height before any layout, which
		// is needed to hide it.
		mHeadView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeadHeight = mHeadView.getMeasuredHeight();
		setHeadState(DONE);
		// The header is not selectable and always sits at position 0.
		addHeaderView(mHeadView, null, false);

		mFootView = inflater.inflate(R.layout.listfooter_more, null);
		mFootTips = (TextView) mFootView.findViewById(R.id.load_more);
		mFootProgress = (ProgressBar) mFootView.findViewById(R.id.pull_to_refresh_progress);
		mFootView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				startLoadMore();
			}
		});
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener)
	{
		mRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener)
	{
		mLoadMoreListener = listener;
		// Setting a listener also turns loading on and adds the footer.
		setCanLoadMore(true);
	}

	/**
	 * 是否还能加载更多（否时底部显示“没有更多”）
	 */
	public void setCanLoadMore(boolean canLoadMore)
	{
		mCanLoadMore = canLoadMore;
		if (canLoadMore && !mFootAdded)
		{
			// The footer is added only once and never removed; setCanLoadMore(false) only switches
			// its text to the no-more message.
			addFooterView(mFootView, null, false);
			mFootAdded = true;
		}
		updateFoot();
	}

	/**
	 * true：滚到底自动加载；false：点击底部才加载
	 */
	public void setAutoLoadMore(boolean autoLoadMore)
	{
		mIsAutoLoadMore = autoLoadMore;
		updateFoot();
	}

	public void onRefreshComplete()
	{
		mHeadLast.setText(getContext().getString(R.string.p2refresh_refresh_lasttime)
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
		// Hides the header again, which also unblocks pulls and load-more.
		setHeadState(DONE);
	}

	public void onLoadMoreComplete()
	{
		mIsLoading = false;
		updateFoot();
	}

	private void startLoadMore()
	{
		// Refuses a second load while one runs, during a pull or refresh, or when no listener is
		// set.
		if (mCanLoadMore && !mIsLoading && mHeadState == DONE && mLoadMoreListener != null)
		{
			mIsLoading = true;
			updateFoot();
			mLoadMoreListener.onLoadMore();
		}
	}

	private void updateFoot()
	{
		mFootProgress.setVisibility(mIsLoading ? View.VISIBLE : View.GONE);
		// Text priority: loading, then no more data, then the auto or tap prompt.
		mFootTips.setText(mIsLoading ? R.string.p2refresh_doing_end_refresh
				: !mCanLoadMore ? R.string.p2refresh_no_more_data
						: mIsAutoLoadMore ? R.string.p2refresh_end_load_more : R.string.p2refresh_end_click_load_more);
	}

	private void setHeadState(int state)
	{
		mHeadState = state;
		mHeadProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		if (state == DONE)
		{
			// A top padding of minus its height pushes the header entirely above the list.
			mHeadView.setPadding(0, -mHeadHeight, 0, 0);
		}
		else if (state == REFRESHING)
		{
			mHeadView.setPadding(0, 0, 0, 0);
		}
		mHeadTips.setText(state == RELEASE ? R.string.p2refresh_release_refresh
				: state == REFRESHING ? R.string.p2refresh_doing_head_refresh : R.string.p2refresh_pull_to_refresh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Pull handling runs only with a refresh listener and while neither a refresh nor a load
		// is in progress.
		if (mRefreshListener != null && mHeadState != REFRESHING && !mIsLoading)
		{
			switch (ev.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				// A pull can start only when the first row is visible.
				mStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// Lets a pull begin mid-gesture once an upward-scrolled list reaches its top.
				if (mStartY < 0 && getFirstVisiblePosition() == 0)
				{
					mStartY = ev.getY();
				}
				if (mStartY >= 0)
				{
					// Example: with a header 90 high, a 300-pixel drag gives pull 100, padding 10
					// and RELEASE; a 150-pixel drag gives 50, padding -40 and PULL.
					int pull = (int) (ev.getY() - mStartY) / RATIO;
					if (pull > 0)
					{
						mHeadView.setPadding(0, pull - mHeadHeight, 0, 0);
						// Keeps the list pinned to the header while it is being pulled down.
						setSelection(0);
						int state = pull >= mHeadHeight ? RELEASE : PULL;
						if (state != mHeadState)
						{
							setHeadState(state);
						}
					}
					else if (mHeadState != DONE)
					{
						setHeadState(DONE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Clears the start so the next gesture must begin at the top again.
				mStartY = -1;
				if (mHeadState == RELEASE)
				{
					setHeadState(REFRESHING);
					mRefreshListener.onRefresh();
				}
				else if (mHeadState == PULL)
				{
					setHeadState(DONE);
				}
				break;
			default:
				break;
			}
		}
		// The list's own handling always runs, so normal scrolling still works during a pull.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// totalItemCount counts the header and footer, so the check needs at least one data row
		// and the last visible row at the end of the list; mIsLoading inside startLoadMore stops
		// repeat calls while scrolling.
		if (mIsAutoLoadMore && mFootAdded && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount)
		{
			startLoadMore();
		}
	}
}
