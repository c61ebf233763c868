/*
 * Maps animation progress to a bouncing curve. out is a four-part piecewise parabola, and in
 * mirrors it. INOUT plays in over the first half and out over the second, each scaled into half
 * the range.
 */
package com.belnelia.teacher.utils.widget;

import android.view.animation.Interpolator;

import com.belnelia.teacher.javabean.domain.EasingType;

/**
 * 弹跳插值器（Penner 的 bounce 缓动），IN / OUT / INOUT 三种。
 */
public class BounceInterpolator implements Interpolator {

	private final EasingType.Type mType;

	public BounceInterpolator(EasingType.Type type) {
		mType = type;
	}

	@Override
	public float getInterpolation(float t) {
		switch (mType) {
		case IN:
			return in(t);
		case OUT:
			return out(t);
		default:
			// E.g. t=0.25 gives in(0.5)*0.5, and t=0.75 gives out(0.5)*0.5+0.5.
			return t < 0.5f ? in(t * 2) * 0.5f : out(t * 2 - 1) * 0.5f + 0.5f;
		}
	}

	private static float in(float t) {
		return 1 - out(1 - t);
	}

	private static float out(float t) {
		// The segments climb toward 1; e.g. at t=1 the last one gives 7.5625 × (1/22)² + 0.984375
		// = 1.
		if (t < 1 / 2.75f) {
			return 7.5625f * t * t;
		} else if (t < 2 / 2.75f) {
			t -= 1.5f / 2.75f;
			return 7.5625f * t * t + 0.75f;
		} else if (t < 2.5f / 2.75f) {
			t -= 2.25f / 2.75f;
			return 7.5625f * t * t + 0.9375f;
		}
		t -= 2.625f / 2.75f;
		return 7.5625f * t * t + 0.984375f;
	}
}
