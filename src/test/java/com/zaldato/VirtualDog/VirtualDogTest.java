/*
 * Robolectric tests that start the app from its launch intent, take the dsGap bridge back out of
 * the shown WebView, and check vibration times and pet data saving and loading. Pet data saved in
 * a test can still be read after the activity is started again within that test.
 */
package com.zaldato.VirtualDog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VirtualDogTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	/** Starts the app as the launcher does and returns the WebView it shows. */
	private WebView start() {
		// Resolving the launch intent checks that the package's launcher entry points at
		// VirtualDog.
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		assertEquals(VirtualDog.class.getName(), launch.getComponent().getClassName());
		VirtualDog activity = Robolectric.buildActivity(VirtualDog.class, launch).setup().get();
		// The activity's own content view becomes the first child of the android.R.id.content
		// container.
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private dsGap gap(WebView webView) {
		// The shadow keeps each object given to addJavascriptInterface, looked up by the name the
		// page uses.
		return (dsGap) shadowOf(webView).getJavascriptInterface("dsGap");
	}

	/**
	 * Only the name and energy vary. The other twelve fields get the fixed values 2 to 13, and the
	 * last of these is what "playagain" reads back.
	 */
	private void save(dsGap gap, boolean insert, String name, long energy) {
		if (insert)
			gap.insertPetData(name, energy, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13);
		else
			gap.updatePetData(name, energy, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13);
	}

	@Test
	public void startShowsWebViewWithBridge() {
		WebView webView = start();
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(gap(webView) instanceof dsGap);
	}

	@Test
	public void vibrateUsesGivenTimeOrDefault() {
		dsGap gap = gap(start());
		Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
		gap.vibrate(200);
		assertEquals(200, shadowOf(vibrator).getMilliseconds());
		gap.vibrate(0);
		// A time of 0 falls back to a 500 ms vibration.
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void savedPetReadsBack() {
		dsGap gap = gap(start());
		save(gap, true, "Rex", 80);
		assertEquals("Rex", gap.loadPetDataS("name"));
		assertEquals(80, gap.loadPetDataL("energy"));
		assertEquals(13, gap.loadPetDataL("playagain"));
		// A column that was never stored reads as an empty string or 0 rather than failing.
		assertEquals("", gap.loadPetDataS("weight"));
		assertEquals(0, gap.loadPetDataL("weight"));

		// each read, found column or not, closes its cursor
		List<Cursor> cursors = new ArrayList<>();
		// The wrapper adds a cursor factory that records every cursor the bridge opens; the
		// WebView is null here.
		gap = new dsGap(new ContextWrapper(ctx) {
			@Override
			public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory f) {
				return super.openOrCreateDatabase(name, mode, (db, driver, table, query) -> {
					Cursor c = new SQLiteCursor(driver, table, query);
					cursors.add(c);
					return c;
				});
			}
		}, null);
		for (String column : new String[] {"name", "weight"}) {
			gap.loadPetDataS(column);
			gap.loadPetDataL(column);
		}
		// Two columns times two reads give 4, so each load opens exactly one cursor.
		assertEquals(4, cursors.size());
		for (Cursor c : cursors)
			assertTrue(c.isClosed());
	}

	@Test
	public void updateChangesSavedPetOnly() {
		dsGap gap = gap(start());
		save(gap, false, "Rex", 80);
		// An update with no saved pet leaves nothing to read, so the defaults come back.
		assertEquals("", gap.loadPetDataS("name"));
		assertEquals(0, gap.loadPetDataL("energy"));
		save(gap, true, "Rex", 80);
		save(gap, false, "Max", 40);
		// A fresh activity and bridge still read Max and 40.
		gap = gap(start());
		assertEquals("Max", gap.loadPetDataS("name"));
		assertEquals(40, gap.loadPetDataL("energy"));
	}
}
