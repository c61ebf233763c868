/*
 * An ImageView that clips its drawing to the ellipse filling its bounds when the layout sets oval
 * to true; otherwise it draws as usual. The attribute is read once, in the constructor.
 */
package com.belnelia.utils.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belnelia.teacher.R;

/**
 * 圆形 ImageView：布局设 oval 时按椭圆裁剪图片。
 */
public class RoundedImageView extends ImageView
{
	private boolean mIsOval = false;
	private final Path mPath = new Path();

	public RoundedImageView(Context context)
	{
		this(context, null);
	}

	public RoundedImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
		mIsOval = a.getBoolean(R.styleable.RoundedImageView_oval, false);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (!mIsOval)
		{
			super.onDraw(canvas);
			return;
		}
		mPath.reset();
		// One Path is reset and reused on each draw, so the oval tracks the current width and
		// height. save/restore keeps the clip from affecting later drawing on the canvas.
		mPath.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
