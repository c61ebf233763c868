package com.belnelia.utils.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belnelia.teacher.R;

/**
 * 圆角/圆形 ImageView：按 corner_radius 或 oval 裁剪图片，border_width/border_color 画边框。
 */
public class RoundedImageView extends ImageView
{
	private float mCornerRadius = 0;
	private float mBorderWidth = 0;
	private boolean mIsOval = false;
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mPath = new Path();
	private final RectF mRect = new RectF();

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
		mCornerRadius = a.getDimension(R.styleable.RoundedImageView_corner_radius, 0);
		mBorderWidth = a.getDimension(R.styleable.RoundedImageView_border_width, 0);
		mBorderPaint.setColor(a.getColor(R.styleable.RoundedImageView_border_color, 0xff000000));
		mIsOval = a.getBoolean(R.styleable.RoundedImageView_oval, false);
		a.recycle();
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setStrokeWidth(mBorderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float half = mBorderWidth / 2;
		mRect.set(half, half, getWidth() - half, getHeight() - half);
		mPath.reset();
		if (mIsOval)
		{
			mPath.addOval(mRect, Path.Direction.CW);
		}
		else
		{
			mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
		}
		canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restore();
		if (mBorderWidth > 0)
		{
			canvas.drawPath(mPath, mBorderPaint);
		}
	}
}
