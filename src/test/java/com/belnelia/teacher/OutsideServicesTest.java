package com.belnelia.teacher;

import static com.belnelia.teacher.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.belnelia.utils.upyun.upload.image.UploadUtilImage;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The chat, push and file-storage services as the app's own code uses them. */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {
	private final AppRun app = new AppRun();

	@After
	public void tearDown() {
		app.stop();
	}

	/** An uploaded image's URL serves the same bytes; with the storage down the URL is empty. */
	@Test
	public void uploadedImageIsServedBackAtItsUrl() throws Exception {
		File f = File.createTempFile("pic", ".jpg");
		byte[] bytes = "not really a jpeg \u0000\u00ff".getBytes("ISO-8859-1");
		Files.write(f.toPath(), bytes);
		assertArrayEquals(bytes, download(upload(f.getPath())));
		app.server.stop();
		assertEquals("", upload(f.getPath()));
	}

	private static String upload(String path) throws Exception {
		final String[] url = new String[1];
		new UploadUtilImage(new UpLoadUtilResult(path, "")) {
			protected void myResultUrl(UpLoadUtilResult result) {
				url[0] = result.Url;
			}
		}.startUp("1001", 1);
		waitFor(() -> url[0] != null);
		return url[0];
	}

	private static byte[] download(String url) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = new URL(url).openStream()) {
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0; ) {
				out.write(b, 0, n);
			}
		}
		return out.toByteArray();
	}
}
