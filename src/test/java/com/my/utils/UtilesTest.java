/*
 * Checks the Utiles helpers against Robolectric's shadows: log lines under the tag "TAG", a long
 * toast, the connectivity check, the signature hash, the download folder, and PNG output to
 * private storage and to MediaStore. Each test first sets the shadow state it needs, such as the
 * active network, the package signatures, the storage state, or the id and output stream for an
 * insert.
 */
package com.my.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilesTest {

	/**
	 * Compared with the first eight bytes written, to show the output is PNG-encoded.
	 */
	private static final byte[] PNG_SIGNATURE = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' };

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void logsNameEqualsValueUnderTag() {
		// Cleared first so messages() holds only these calls, in order.
		ShadowLog.clear();
		Utiles.d("s", "v");
		Utiles.d("msg");
		Utiles.d("d", 1.5);
		Utiles.d("f", 2.5f);
		Utiles.d("i", 3);
		Utiles.d("l", 4L);
		Utiles.d("b", true);
		// Values print as name=value in Java's usual text for each type, while the one-argument
		// form logs the message followed by a space.
		assertEquals(Arrays.asList("s=v", "msg ", "d=1.5", "f=2.5", "i=3", "l=4", "b=true"), messages());

		ShadowLog.clear();
		// heapLogger writes eight lines, each ending in a space; the checks fix the header, the
		// Dalvik MAX line, the total used line at index 6 and the footer, with sizes in whole MB.
		Utiles.heapLogger();
		List<String> heap = messages();
		assertEquals(8, heap.size());
		assertEquals("-------heap memory------- ", heap.get(0));
		assertTrue(heap.get(1).matches("Dalvik MAX ==\\d+ MB "));
		assertTrue(heap.get(6).matches("total used ==\\d+ MB "));
		assertEquals("------------------------- ", heap.get(7));
	}

	@Test
	public void makeToastShowsALongToast() {
		Utiles.makeToast(context, "hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void networkIsConnectedOnlyWithAConnectedActiveNetwork() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(network(NetworkInfo.State.CONNECTED));
		assertTrue(Utiles.getNetworkConnected(context));
		shadowOf(manager).setActiveNetworkInfo(network(NetworkInfo.State.DISCONNECTED));
		assertFalse(Utiles.getNetworkConnected(context));
		// No active network must give false, not an exception.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(Utiles.getNetworkConnected(context));
	}

	@Test
	public void signatureHashIsTheLastCertificatesSha1() {
		// The package info is changed in place, so Utiles reads the replaced signatures.
		PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
		info.signatures = new Signature[] { new Signature("0102") };
		// The expected value changes when a second signature follows the first, so the hash is not
		// taken from the first signature alone.
		assertEquals("DKYj4oVfLHXIQq0wL+gg5BtNGX0=", Utiles.mCheckSignatureHash(context));
		info.signatures = new Signature[] { new Signature("0102"), new Signature("0a0b0c") };
		assertEquals("vpnYdptyYiS4BCNEtACuL131aA4=", Utiles.mCheckSignatureHash(context));
	}

	@Test
	public void saveDirIsMadeOnTheFirstCallAndReturnedOnTheNext() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// Unmounted storage gives null.
		assertNull(Utiles.getSaveDir(context));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The first mounted call still returns null, yet creates kungFuDefender under the public
		// Downloads folder; only the next call returns it.
		assertNull(Utiles.getSaveDir(context));
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "kungFuDefender");
		assertTrue(dir.isDirectory());
		assertEquals(dir.getAbsoluteFile(), Utiles.getSaveDir(context).getAbsoluteFile());
	}

	@Test
	public void savePngLocalStorageWritesAPrivatePng() throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The save must report true, leave the bitmap unrecycled, and write into the app's private
		// files, read back through openFileInput.
		assertTrue(Utiles.savePngLocalStorage("shot.png", bitmap, context));
		assertFalse(bitmap.isRecycled());
		byte[] head = new byte[8];
		try (FileInputStream in = context.openFileInput("shot.png")) {
			// read must deliver all eight header bytes; a shorter file fails here.
			assertEquals(8, in.read(head));
		}
		assertArrayEquals(PNG_SIGNATURE, head);
	}

	@Test
	public void saveAndInsertDbBmpInsertsARowAndWritesThePng() throws IOException {
		ContentResolver resolver = context.getContentResolver();
		// The insert takes the id after this one.
		shadowOf(resolver).setNextDatabaseIdForInserts(6);
		// Expected row: the external images URI with the inserted id appended, so it ends in 7.
		Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Bytes written to that row are captured in out, so the PNG for the new row can be
		// checked.
		shadowOf(resolver).registerOutputStream(row, out);

		assertEquals(row, Utiles.saveAndInsertDB_BMP(context, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "shot.png"));

		ContentValues values = shadowOf(resolver).getInsertStatements().get(0).getContentValues();
		assertEquals("shot.png", values.getAsString(MediaStore.Images.Media.TITLE));
		// TITLE and DATA both hold the bare file name; DATE_TAKEN is only checked for presence,
		// since its value depends on the time.
		assertEquals("shot.png", values.getAsString(MediaStore.Images.Media.DATA));
		assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
		assertTrue(values.containsKey(MediaStore.Images.Media.DATE_TAKEN));
		assertArrayEquals(PNG_SIGNATURE, Arrays.copyOf(out.toByteArray(), 8));
	}

	private static NetworkInfo network(NetworkInfo.State state) {
		// An available Wi-Fi network, subtype 0, whose state alone varies between calls.
		return ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
	}

	private static List<String> messages() {
		// Messages under "TAG" in the order logged, untrimmed so trailing spaces stay visible.
		return ShadowLog.getLogsForTag("TAG").stream().map(log -> log.msg).collect(Collectors.toList());
	}
}
