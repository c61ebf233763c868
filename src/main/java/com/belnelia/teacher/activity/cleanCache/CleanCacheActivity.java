/*
 * Shows how much space the cropped-picture directory and the image disk cache take up, and clears
 * those caches when the cache image is tapped. onCreate runs myFindView, myInitData, mySetView and
 * myOnClick in that order; mySetView sets the checkbox defaults and fills the size label through
 * getCacheSize. A tap on the image clears the image loader cache, FileCache and FileUtilsImage
 * files, and shows a "cleaning" toast. It then posts a delayed message that mMyHandler turns into
 * a "done" toast and a fresh size reading.
 */
package com.belnelia.teacher.activity.cleanCache;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.utils.FileUtils;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.file.FileCache;
import com.belnelia.utils.file.FileSizeUtil;
import com.belnelia.utils.handler.MyHandler;
import com.belnelia.utils.image.FileUtilsImage;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.toast.MyToast;

import java.text.DecimalFormat;

public class CleanCacheActivity extends MyBaseActivity {
    private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
    private CheckBox mCb_wenJian = null;
    private CheckBox mCb_liShiTiKu = null;
    private ImageView mIv_cache = null;

    private String mStrFormatSize = "0 KB";
    private String mStrDPath;
    private TextView tv_cache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_cache);

        myFindView();
        myInitData();
        mySetView();
        myOnClick();
    }
    /**
     * Message code shared by onClick, which posts it, and mMyHandler, which matches it; the two
     * must stay equal.
     */
    private final int mInt_Cache = 500301;

    @Override
    protected void myFindView() {
        mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_clean_cache_include_tittle) {
            @Override
            protected String setTitle() {
                return "清除缓存";
            }
        };
        mMyIncludeTitle2Btn1Tv.myFindView();

        mCb_wenJian = (CheckBox) findViewById(R.id.activity_clean_cache_checkbox_wenjian);
        mCb_liShiTiKu = (CheckBox) findViewById(R.id.activity_clean_cache_checkbox_lishitiku);
        mIv_cache = (ImageView) findViewById(R.id.activity_clean_cache_ib_cache);
        tv_cache = (TextView) findViewById(R.id.activity_clean_cache_tv_cache);

    }

    @Override
    protected void myInitData() {

    }
    /**
     * Runs on the thread that owns the handler and recomputes the size only after the delayed
     * message arrives, so the label is redrawn once the clearing calls have returned.
     */
    MyHandler mMyHandler = new MyHandler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case mInt_Cache:
                    MyToast.showToast(mContext, "缓存已清理！");
                    getCacheSize();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void mySetView() {
        mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
        mCb_wenJian.setChecked(true);      //文件默认选中

        mCb_liShiTiKu.setChecked(false);//历史题库不默认选中
        getCacheSize();


    }

    // 统计裁剪图片目录与图片磁盘缓存的大小并显示
    private void getCacheSize() {
        double cacheFileSize = FileSizeUtil.getFileOrFilesSize(MySDCard.FILE_PIC_CUT.getAbsolutePath(), 2);
        double diskCacheImageSize = MyImageDownLoader.getDiskCacheSize();


        // The sum is treated as kilobytes by the formatting below: under 1024 it is shown as KB,
        // otherwise divided by 1024 and shown as M.
        double length = cacheFileSize+diskCacheImageSize;


        MyLog.d(this, "length = " + length);
        // With "#.00" the integer part has no forced digit, so 0.5 formats as ".50", while 512.3
        // gives "512.30KB" and 1536 gives 1536/1024 = "1.50M".
        DecimalFormat df = new DecimalFormat("#.00");
        String size;
        // Zero and negative totals, such as an empty or missing directory, fall to the "0 KB"
        // branch instead of being formatted.
        if (length > 0.0 && length < 1024) {
            size = df.format(length) + "KB";
        } else if (length <= 0) {
            size = "0 KB";
        } else {
            size = df.format(length / 1024) + "M";
        }
        tv_cache.setText(size);

    }

    @Override
    protected void myOnClick() {
        mIv_cache.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_clean_cache_ib_cache:
                MyImageDownLoader.clearCache();
                FileCache fileCache = new FileCache(mContext);
                fileCache.clearCache();
                FileUtilsImage fileUtils = new FileUtilsImage(mContext);
                fileUtils.deleteFile();

                MyToast.showToast(mContext, "缓存清理中...");
                // The 800 ms delay lets the "cleaning" toast show before the handler posts the
                // "done" toast and reads the sizes again.
                mMyHandler.sendEmptyMessageDelayed(mInt_Cache, 800);
                break;
            case R.id.activity_clean_cache_tv_cache:

                // Spins the cache image about its own centre for 2000 ms, then plays it once more
                // in reverse, so it turns forward and back.
                RotateAnimation ra =new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                ra.setDuration(2000);             // new 一个动画控制器，并设置动画时间
                ra.setRepeatCount(1);
                ra.setRepeatMode(Animation.REVERSE);    //设置动画的反复模式
                mIv_cache.startAnimation(ra);
                new FileUtils().deleteFolderFile(mStrDPath,true);
                tv_cache.setText(mStrFormatSize+" 0.0Byte(s)");
                break;
        }
    }


}
