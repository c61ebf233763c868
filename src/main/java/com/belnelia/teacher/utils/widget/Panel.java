/*
 * A LinearLayout whose handle child shows or hides its content child when tapped. Attributes
 * choose the side, the duration and the two child ids. onFinishInflate places the handle and hides
 * the content. setOpen slides the content in or out with a TranslateAnimation, and done then
 * settles visibility and notifies the listener. mBusy blocks overlapping calls until done runs.
 */
package com.belnelia.teacher.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.belnelia.teacher.R;

/**
 * 可收起的面板：由把手（handle）和内容（content）两个子 View 组成，点把手打开/收起内容，
 * 内容从 position 一侧滑出。属性见 styleable Panel（animationDuration、position、handle、content）。
 */
public class Panel extends LinearLayout {

	/**
	 * The edge the content opens toward. TOP and BOTTOM also make the layout vertical, and LEFT
	 * and RIGHT make it horizontal.
	 */
	public static final int TOP = 0, BOTTOM = 1, LEFT = 2, RIGHT = 3;

	public interface OnPanelListener {
		void onPanelClosed(Panel panel);

		void onPanelOpened(Panel panel);
	}

	private final int mPosition;
	private final int mDuration;
	private final int mHandleId, mContentId;
	private View mHandle, mContent;
	private Interpolator mInterpolator;
	private OnPanelListener mListener;
	private boolean mBusy;

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Panel);
		// Defaults are 750 ms and BOTTOM. A missing handle or content id becomes 0.
		mDuration = a.getInteger(R.styleable.Panel_animationDuration, 750);
		mPosition = a.getInteger(R.styleable.Panel_position, BOTTOM);
		mHandleId = a.getResourceId(R.styleable.Panel_handle, 0);
		mContentId = a.getResourceId(R.styleable.Panel_content, 0);
		a.recycle();
		setOrientation(mPosition == TOP || mPosition == BOTTOM ? VERTICAL : HORIZONTAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mContent = findViewById(mContentId);
		mHandle = findViewById(mHandleId);
		// 内容在打开方向一侧：TOP/LEFT 时内容在把手前面
		if (mHandle != null) {
			removeView(mHandle);
			// For TOP or LEFT the handle goes last, so the content sits above or to its left;
			// otherwise the handle goes first. E.g. LEFT with two children re-adds the handle at
			// index 1.
			addView(mHandle, mPosition == TOP || mPosition == LEFT ? getChildCount() : 0);
			mHandle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setOpen(!isOpen(), true);
				}
			});
		}
		// Requires the content child to be present. Being clickable keeps taps on the content from
		// reaching views behind it, and the panel starts closed.
		mContent.setClickable(true);
		mContent.setVisibility(GONE);
	}

	public void setOnPanelListener(OnPanelListener listener) {
		mListener = listener;
	}

	public void setInterpolator(Interpolator interpolator) {
		mInterpolator = interpolator;
	}

	public boolean isOpen() {
		// The open state is read from the content's visibility rather than a separate flag.
		return mContent.getVisibility() == VISIBLE;
	}

	/**
	 * 打开或收起面板；正在动画或已是该状态时不做事，返回 false。
	 * 监听在布局完成（动画结束）后回调，此时 getHeight() 已是新高度。
	 */
	public boolean setOpen(final boolean open, final boolean animate) {
		if (mBusy || isOpen() == open) {
			return false;
		}
		// Set before posting, so a second tap during the animation is refused until done clears
		// it.
		mBusy = true;
		if (open) {
			// The content is made visible before the post so it is laid out and has a size when
			// the runnable measures it.
			mContent.setVisibility(VISIBLE);
		}
		// Posting defers the work until after the pending layout pass, so getHeight and getWidth
		// return real values.
		post(new Runnable() {
			@Override
			public void run() {
				if (!animate) {
					done(open);
					return;
				}
				boolean vertical = getOrientation() == VERTICAL;
				// The slide distance is the content's size along the layout axis, negated for TOP
				// or LEFT. E.g. BOTTOM with height 200 opens from 200 to 0 and closes from 0 to
				// 200.
				float d = vertical ? mContent.getHeight() : mContent.getWidth();
				if (mPosition == TOP || mPosition == LEFT) {
					d = -d;
				}
				float from = open ? d : 0, to = open ? 0 : d;
				TranslateAnimation animation = vertical ? new TranslateAnimation(0, 0, from, to)
						: new TranslateAnimation(from, to, 0, 0);
				animation.setDuration(mDuration);
				if (mInterpolator != null) {
					animation.setInterpolator(mInterpolator);
				}
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation a) {
					}

					@Override
					public void onAnimationRepeat(Animation a) {
					}

					@Override
					public void onAnimationEnd(Animation a) {
						done(open);
					}
				});
				// The animation runs on the whole Panel, so the handle moves with the content.
				startAnimation(animation);
			}
		});
		return true;
	}

	private void done(boolean open) {
		// Clearing the animation drops the translated offset, and on close the content is hidden
		// only after the slide.
		clearAnimation();
		if (!open) {
			mContent.setVisibility(GONE);
		}
		// mBusy is cleared before the listener runs, so the listener can call setOpen again.
		mBusy = false;
		if (mListener != null) {
			if (open) {
				mListener.onPanelOpened(this);
			} else {
				mListener.onPanelClosed(this);
			}
		}
	}
}
