/*
 * Covers the download path: WebViewActivity's onDownloadStart checks the mime type and starts
 * WrapperDownloadService with ACTION_ADD_DOWNLOAD, the service enqueues each web link with
 * DownloadManager, and completion broadcasts then lead to a notification for the file's type, a
 * follow-up download for a download descriptor, or the service stopping once nothing is pending.
 * Requests get ids 0, 1, 2 in queue order, which the helpers below rely on. APKInstallActivity
 * starts the system installer and toasts how it ended.
 */
package com.motorola.wrapper.iapps.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.motorola.container40.telcel.AppHost;
import com.motorola.container40.ui.APKInstallActivity;
import com.motorola.container40.ui.WebViewActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads from the web view: queued with DownloadManager, then handled by file type when done;
 * and the install of a downloaded APK.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

	private Application mApp;
	private DownloadManager mDownloads;

	@Before
	public void setUp() {
		AppHost.newProcess();
		mApp = RuntimeEnvironment.getApplication();
		mDownloads = (DownloadManager) mApp.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	private static Intent download(String url, String mimeType) {
		return new Intent(WrapperDownloadService.ACTION_ADD_DOWNLOAD)
				.putExtra(WrapperDownloadService.EXTRA_DOWNLOAD_URL, url)
				.putExtra(WrapperDownloadService.EXTRA_MIME_TYPE, mimeType);
	}

	/** Queues the downloads in a started service and returns it. */
	private static ServiceController<WrapperDownloadService> service(Intent... downloads) {
		// Every intent goes through startCommand on the one created service, so all the downloads
		// share it.
		ServiceController<WrapperDownloadService> service = Robolectric.buildService(WrapperDownloadService.class).create();
		for (Intent download : downloads) {
			service.withIntent(download).startCommand(0, 1);
		}
		return service;
	}

	/** DownloadManager finishes download id and says so. */
	private void complete(long id) {
		// The status is set before the broadcast so the request is already successful when idle()
		// runs the receiver.
		shadowOf(shadowOf(mDownloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		mApp.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		AppHost.idle();
	}

	private String destination(long id) {
		// The file name is the last path segment of the destination the service gave the request.
		return shadowOf(shadowOf(mDownloads).getRequest(id)).getDestination().getLastPathSegment();
	}

	private Intent lastNotificationIntent() {
		NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> notifications = shadowOf(manager).getAllNotifications();
		// Only the newest notification is read, so this is the intent the latest completion
		// posted.
		return shadowOf(notifications.get(notifications.size() - 1).contentIntent).getSavedIntent();
	}

	@Test
	public void webViewQueuesListedTypesAndRefusesOthers() {
		Intent intent = new Intent(mApp, WebViewActivity.class).putExtra(WebViewActivity.KEY_URI, "http://www.example.com/");
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

		// application/pdf is a listed type, so the view starts the service with the URL; running
		// that intent below enqueues one request named manual.pdf.
		web.onDownloadStart("http://www.example.com/files/manual.pdf", "agent", "", "application/pdf", 10);
		Intent started = shadowOf(mApp).getNextStartedService();
		assertEquals(WrapperDownloadService.class.getName(), started.getComponent().getClassName());
		assertEquals("http://www.example.com/files/manual.pdf", started.getStringExtra(WrapperDownloadService.EXTRA_DOWNLOAD_URL));

		service(started);
		assertEquals(1, shadowOf(mDownloads).getRequestCount());
		assertEquals("manual.pdf", destination(0));

		// video/avi is not listed: no service starts, and a toast says the type is unsupported.
		web.onDownloadStart("http://www.example.com/files/movie.avi", "agent", "", "video/avi", 10);
		assertNull(shadowOf(mApp).getNextStartedService());
		assertEquals("Tipo de archivo no soportado", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onlyWebLinksAreQueued() {
		service(download("https://files.example.com/song.mp3", "audio/mpeg"), download("content://media/song.mp3", "audio/mpeg"));
		assertEquals(1, shadowOf(mDownloads).getRequestCount());
		assertEquals("No se pudo descargar, inténtalo de nuevo", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// The ftp link is refused the same way; the count of 1 is left from the call above, since
		// the DownloadManager shadow keeps its requests for the whole test.
		service(download("ftp://files.example.com/song.mp3", "audio/mpeg"));
		assertEquals("DownloadManager takes no ftp link", 1, shadowOf(mDownloads).getRequestCount());
		assertEquals("No se pudo descargar, inténtalo de nuevo", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fileNameComesFromTheUrlElseFromTheMimeType() {
		// Registering apk in the platform's MimeTypeMap lets the package mime type map to the apk
		// extension.
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("apk", "application/vnd.android.package-archive");
		service(download("http://www.example.com/files/manual.pdf", "application/pdf"),
				download("http://www.example.com/get/oferta.xml", "application/vnd.oma.dd+xml"),
				download("http://www.example.com/get", "application/vnd.oma.dd+xml"),
				download("http://www.example.com/app?id=3", "application/vnd.android.package-archive"));
		// manual.pdf keeps its name; oferta.xml has an extension the descriptor type does not
		// list, so it takes dd from the mime type; /get has no file name and becomes
		// filedownload.dd; app?id=3 has no extension and becomes filedownload.apk.
		assertEquals("manual.pdf", destination(0));
		assertEquals("an unlisted extension gives way to the mime type's", "oferta.dd", destination(1));
		assertEquals("filedownload.dd", destination(2));
		assertEquals("the platform's map comes first", "filedownload.apk", destination(3));
	}

	@Test
	public void eachCompletedApkPostsAnInstallNotificationThatOpensItsOwnFile() throws Exception {
		service(download("http://www.example.com/files/juego.apk", "application/vnd.android.package-archive"),
				download("http://www.example.com/files/chat.apk", "application/vnd.android.package-archive"));
		// Each completed APK posts its own notification; sending each content intent must open
		// APKInstallActivity on its own file, so the two collected names differ.
		complete(0);
		complete(1);

		NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
		Set<String> opened = new TreeSet<String>();
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			notification.contentIntent.send();
			Intent install = shadowOf(mApp).getNextStartedActivity();
			assertEquals(APKInstallActivity.class.getName(), install.getComponent().getClassName());
			opened.add(new File(install.getStringExtra("file_path")).getName());
		}
		assertEquals(new TreeSet<String>(Arrays.asList("chat.apk", "juego.apk")), opened);
	}

	@Test
	public void completedOtherFilePostsDownloadDoneAndTheServiceStops() {
		ServiceController<WrapperDownloadService> service = service(
				download("http://www.example.com/files/manual.pdf", "application/pdf"),
				download("http://www.example.com/files/foto.jpg", "image/jpeg"));
		complete(0);
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, lastNotificationIntent().getAction());
		// The service keeps running while foto.jpg, id 1, is still pending.
		assertFalse("one download is pending", shadowOf(service.get()).isStoppedBySelf());

		// Tapping the system download notification opens the downloads list.
		mApp.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
		AppHost.idle();
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(mApp).getNextStartedActivity().getAction());

		complete(1);
		// Once the last pending download completes, the service stops itself.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void completedDownloadDescriptorQueuesItsMediaObjectAndAMissingOneIsTriedThreeTimes() throws Exception {
		// A local HTTP server on a free port serves the descriptors: nomedia.dd returns a dd
		// element with no media, missing.dd answers 404, and any other path returns a media
		// element pointing at /files/juego.apk.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String base = "http://127.0.0.1:" + server.getAddress().getPort();
		final AtomicInteger requests = new AtomicInteger();
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			String path = exchange.getRequestURI().getPath();
			byte[] body = (path.equals("/nomedia.dd") ? "<?xml version=\"1.0\"?><dd/>"
					: "<?xml version=\"1.0\"?><media xmlns=\"http://www.openmobilealliance.org/xmlns/dd\">"
					+ "<type>application/vnd.android.package-archive</type><size>1024</size>"
					+ "<objectURI>" + base + "/files/juego.apk</objectURI><name>Juego</name></media>").getBytes("UTF-8");
			exchange.sendResponseHeaders(path.equals("/missing.dd") ? 404 : 200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		try {
			ServiceController<WrapperDownloadService> service = service(
					download(base + "/juego.dd", "application/vnd.oma.dd+xml"),
					download(base + "/nomedia.dd", "application/vnd.oma.dd+xml"),
					download(base + "/missing.dd", "application/vnd.oma.dd+xml"));
			// The descriptor fetch has not finished when complete() returns, so the test polls for
			// up to ten seconds for the service start that queues its media object.
			complete(0);
			Intent next = null;
			for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
				next = shadowOf(mApp).getNextStartedService();
			}
			assertEquals(1, requests.get());
			assertEquals(base + "/files/juego.apk", next.getStringExtra(WrapperDownloadService.EXTRA_DOWNLOAD_URL));
			// Running that start queues the media object as request 3, after the descriptors at
			// ids 0 to 2, and names it from its URL.
			service.withIntent(next).startCommand(0, 4);
			assertEquals(base + "/files/juego.apk", shadowOf(shadowOf(mDownloads).getRequest(3)).getUri().toString());
			assertEquals("juego.apk", destination(3));

			complete(1);
			complete(2);
			// Five requests are expected: one for juego.dd, one for nomedia.dd and three tries of
			// missing.dd; the extra 300 ms wait lets a sixth request arrive, which would fail the
			// count.
			for (long end = System.currentTimeMillis() + 10000; requests.get() < 5 && System.currentTimeMillis() < end;) {
				Thread.sleep(20);
			}
			Thread.sleep(300);
			assertEquals(5, requests.get());
			assertNull("a descriptor without media queues nothing", shadowOf(mApp).getNextStartedService());
		} finally {
			// Stopping the server in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void installToastsHowTheInstallerEnded() {
		// Each round builds a new APKInstallActivity, which starts ACTION_INSTALL_PACKAGE for a
		// result with file_path as data; the three results map in order to the three toasts, and
		// the activity finishes after each.
		int[] results = {Activity.RESULT_OK, Activity.RESULT_CANCELED, Activity.RESULT_FIRST_USER};
		String[] toasts = {"Instalación terminada", "Instalación cancelada", "Falló la instalación"};
		for (int i = 0; i < results.length; i++) {
			Intent intent = new Intent(mApp, APKInstallActivity.class).putExtra("file_path", "file:///sdcard/Download/juego.apk");
			APKInstallActivity activity = Robolectric.buildActivity(APKInstallActivity.class, intent).setup().get();
			Intent installer = shadowOf(activity).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_INSTALL_PACKAGE, installer.getAction());
			assertEquals("file:///sdcard/Download/juego.apk", installer.getDataString());

			shadowOf(activity).receiveResult(installer, results[i], null);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertTrue(activity.isFinishing());
		}
	}
}
