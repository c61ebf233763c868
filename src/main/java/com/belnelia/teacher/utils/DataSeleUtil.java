/*
 * Shows a date picker inside the shared selector dialog. build replaces the single-choice list
 * with a DatePicker. On the left button, the picked year, one-based month and day go to the
 * listener as unpadded strings.
 */
package com.belnelia.teacher.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.belnelia.teacher.utils.dialog.MySeltorDialog;

/**
 * 日期选择器：点左键（"完成"）回调所选的年、月、日（月、日不补零，如 "3"、"7"）。
 */
public class DataSeleUtil extends MySeltorDialog {

	public interface Data_Seltor_Listening {
		void onClickLeft(String years, String month, String day);
	}

	private Data_Seltor_Listening mDataListening;
	private DatePicker mDatePicker;

	public DataSeleUtil(Context context) {
		super(context);
	}

	public void setDtaListening(Data_Seltor_Listening listening) {
		mDataListening = listening;
	}

	/**
	 * count and text only feed the base class's list, which build replaces here, so they return
	 * empty values.
	 */
	@Override
	protected int count() {
		return 0;
	}

	@Override
	protected String text(int i) {
		return null;
	}

	@Override
	protected void build(AlertDialog.Builder builder) {
		mDatePicker = new DatePicker(mContext);
		builder.setView(mDatePicker);
	}

	@Override
	protected void onButton(boolean left) {
		// DatePicker months start at 0, so March (2) is sent as "3". The right button does
		// nothing, because this override skips the base listener.
		if (left && mDataListening != null) {
			mDataListening.onClickLeft("" + mDatePicker.getYear(), "" + (mDatePicker.getMonth() + 1),
					"" + mDatePicker.getDayOfMonth());
		}
	}
}
