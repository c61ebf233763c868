/*
 * Builds the create-class form inside an activity whose layout is already set. The form has a
 * title bar with its right button hidden, a typed name row, read-only grade and subject rows, and
 * a confirm button. The grade and subject rows hand their right-button clicks to the abstract
 * onXueLingDuan and onSubject. The confirm button passes the trimmed name to onQueDing. The
 * subclass fills the read-only rows through the protected fields, and setQueDingBtn lets it enable
 * or block the confirm button.
 */
package com.belnelia.teacher.activity.createClass;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.belnelia.teacher.R;
import com.belnelia.teacher.inculde.MyIncludeLeft1TvMiddle1EditRight1Btn;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.includebase.MyActivityUiView;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

public abstract class CreateClassView extends MyActivityUiView implements View.OnClickListener {
    protected MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
    protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeName = null;
    protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeXueLinDuan = null;
    protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeXueKe= null;
    protected Button mBtn_QueRen = null;

    /**
     * All views are looked up through the activity, so this must be constructed after
     * setContentView, or the findViewById calls return null.
     */
    public CreateClassView(Activity activity, Context context) {
        super(activity, context);
        mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mMyActivity, R.id.activity_create_class_include_tittle) {
            @Override
            protected String setTitle() {
                return "创建班级";
            }
        };
        mMyIncludeTitle2Btn1Tv.myFindView();
        mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
        //名称
        mMyIncludeName = new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_create_class_include_name) {
            @Override
            protected String setTvLeft() {
                return "名称";
            }

            @Override
            protected String setEditHint() {
                return "给你的班级取响亮的名称吧";
            }
        };
        mMyIncludeName.myFindView();
        // The name is typed, so its row needs no right button.
        mMyIncludeName.setVisibilityRightIb(View.GONE);
        //年段
        mMyIncludeXueLinDuan = new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_create_class_include_xuelingduan) {
            @Override
            protected String setTvLeft() {
                return "年段";
            }

            @Override
            protected String setEditHint() {
                return "请选择年级段";
            }

            @Override
            protected void onClickRight() {
                onXueLingDuan();
            }
        };
        mMyIncludeXueLinDuan.myFindView();
        // Disabling the edit means the grade text changes only through the picker callback in the
        // subclass.
        mMyIncludeXueLinDuan.getMiddleEdit().setEnabled(false);

        //学科
        mMyIncludeXueKe= new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_create_class_include_xueke) {
            @Override
            protected String setTvLeft() {
                return "学科";
            }

            @Override
            protected String setEditHint() {
                return "请选择你所要教的学科";
            }

            @Override
            protected void onClickRight() {
                onSubject();
            }
        };
        mMyIncludeXueKe.myFindView();
        mMyIncludeXueKe.getMiddleEdit().setEnabled(false);
        //确定
        mBtn_QueRen = (Button) mMyActivity.findViewById(R.id.activity_create_class_btn_ok);
        mBtn_QueRen.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_create_class_btn_ok:
                // Trimming makes a whitespace-only name such as "  " count as empty, so it is
                // rejected with a toast.
                String strName = mMyIncludeName.getMiddleEdit().getText().toString().trim();
                if (!MyString.isEmptyStr(strName)) {
                    onQueDing(strName);
                } else {
                    MyToast.showToast("班级名称不能为空！");
                }
                break;
            default:
                break;
        }
    }

    protected abstract void onSubject();

    protected abstract void onXueLingDuan();

    protected abstract void onQueDing(String mStrName);

    /**
     * Toggles only clickability, not the enabled look. The null check covers calls made before the
     * button is found.
     */
    public void setQueDingBtn(boolean bIsClick) {
        if (mBtn_QueRen != null) {
            mBtn_QueRen.setClickable(bIsClick);
        }

    }
}
