/*
 * Inflates the student-comment layout and calls myFindView, which is empty like the other hooks
 * here, so both include fields stay null and no view is wired up.
 */
package com.belnelia.teacher.activity.commentStudent;

import android.os.Bundle;

import com.belnelia.teacher.R;
import com.belnelia.teacher.inculde.MyIncludeEditAndPhoto;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;

public class CommentStudentActivity extends MyBaseActivity {
    private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
    private MyIncludeEditAndPhoto myIncludeEditAndPhoto=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_student);
        myFindView();
    }

    @Override
    protected void myFindView() {

    }

    @Override
    protected void myInitData() {

    }

    @Override
    protected void mySetView() {

    }

    @Override
    protected void myOnClick() {

    }
}
