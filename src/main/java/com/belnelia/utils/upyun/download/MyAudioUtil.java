/*
 * Keeps one MediaPlayer for the whole app and downloads voice clips into MySDCard.FILE_CHAT_VOICE.
 * playRecording releases any existing player before creating the next, so a new clip stops the old
 * one. downloadVoice blocks and returns the local path whether or not the download worked, so
 * callers check that the file exists.
 */
package com.belnelia.utils.upyun.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.media.MediaPlayer;

import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;

/**
 * 语音：下载到 MySDCard.FILE_CHAT_VOICE，和全应用共用的一个播放器
 */
public class MyAudioUtil {
	/** 共用的播放器，不在播放时为 null */
	public static MediaPlayer audioPlayer = null;

	public static MediaPlayer getAudioPlayer() {
		return audioPlayer;
	}

	public static boolean isPlaying() {
		return audioPlayer != null && audioPlayer.isPlaying();
	}

	/**
	 * 播放本地语音文件（先停掉正在播的）
	 */
	public static void playRecording(File file) {
		if (audioPlayer != null) {
			// Frees the old player's native resources before the field is overwritten.
			audioPlayer.release();
		}
		audioPlayer = new MediaPlayer();
		try {
			audioPlayer.setDataSource(file.getAbsolutePath());
			// prepare() is synchronous, so this blocks the calling thread until the file is
			// readable; if it fails, the unprepared player stays in the field.
			audioPlayer.prepare();
			audioPlayer.start();
		} catch (Exception e) {
			MyLog.e("MyAudioUtil", "播放失败：" + e);
		}
	}

	/**
	 * 下载语音（阻塞，在后台线程调用），存为 FILE_CHAT_VOICE/<url 最后一段>。
	 *
	 * @return 本地文件路径；下载失败时文件不存在
	 */
	public static String downloadVoice(String url) {
		if (!MySDCard.FILE_CHAT_VOICE.exists()) {
			MySDCard.FILE_CHAT_VOICE.mkdirs();
		}
		// The file is named after the url's last segment, for example ".../audio/a_1.amr" becomes
		// "a_1.amr", so fetching the same url again overwrites the same file.
		File file = new File(MySDCard.FILE_CHAT_VOICE, url.substring(url.lastIndexOf("/") + 1));
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// Only a 200 response writes the file; any other code is logged and leaves nothing new
			// on disk.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				try {
					FileOutputStream out = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[8192];
						int len;
						while ((len = in.read(buffer)) != -1) {
							out.write(buffer, 0, len);
						}
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			} else {
				MyLog.e("MyAudioUtil", "下载失败：" + conn.getResponseCode() + " " + url);
			}
		} catch (Exception e) {
			// Deletes a partly written file so a failed transfer leaves no truncated clip.
			file.delete();
			MyLog.e("MyAudioUtil", "下载失败：" + e + " " + url);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return file.getAbsolutePath();
	}
}
