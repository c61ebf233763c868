/*
 * Records microphone audio to an AMR-NB file under the chat voice folder. start builds a
 * MediaRecorder and names the file after the current time. stop ends and releases the recorder and
 * returns the path. The path is static, so getPath gives the latest recording from any instance.
 */
package com.belnelia.teacher.utils;

import android.media.MediaRecorder;

import com.belnelia.utils.sdcard.MySDCard;

import java.io.File;
import java.io.IOException;

/**
 * 录音（MediaRecorder，AMR 文件存在 MySDCard.FILE_CHAT_VOICE）。getPath() 为最近一次录音的文件。
 */
public class AudioRecorder {

	private static String mPath;
	private MediaRecorder mRecorder;

	/** 最近一次录音的文件路径 */
	public static String getPath() {
		return mPath;
	}

	/** 开始录音；话筒不可用（无权限、被占用）时也抛 IOException，之后调 stop() 释放 */
	public void start() throws IOException {
		MySDCard.FILE_CHAT_VOICE.mkdirs();
		// The file name is the current time in milliseconds followed by .amr.
		mPath = new File(MySDCard.FILE_CHAT_VOICE, System.currentTimeMillis() + ".amr").getAbsolutePath();
		mRecorder = new MediaRecorder();
		// MediaRecorder needs this order: source, format, encoder, file, prepare, start. Any
		// runtime failure is rethrown as IOException, so callers handle a single exception type.
		try {
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile(mPath);
			mRecorder.prepare();
			mRecorder.start();
		} catch (RuntimeException e) {
			throw new IOException(e);
		}
	}

	/** 停止录音，返回文件路径；录得太短（没有数据）时删除文件并返回 null */
	public String stop() {
		if (mRecorder != null) {
			try {
				// MediaRecorder.stop throws when no data was recorded. The partial file is then
				// removed and the path cleared, so stop returns null.
				mRecorder.stop();
			} catch (RuntimeException e) {
				new File(mPath).delete();
				mPath = null;
			}
			// The recorder is released whether or not stop succeeded. Setting it to null makes a
			// repeated stop return the current path without touching the recorder.
			mRecorder.release();
			mRecorder = null;
		}
		return mPath;
	}
}
