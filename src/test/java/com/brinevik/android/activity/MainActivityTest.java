/*
 * Robolectric test of MainActivity: it types 42 into etNumber, clicks btnTest and checks that the
 * activity read the typed number into its number field.
 */
package com.brinevik.android.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.brinevik.basic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void typedNumberIsReadOnClick() {
		// setup() runs create, start and resume, so the layout is in place before views are looked
		// up.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		EditText number = (EditText) activity.findViewById(R.id.etNumber);
		// The compiled resources carry the numbers of R.java.
		assertEquals("etNumber", activity.getResources().getResourceEntryName(R.id.etNumber));
		assertEquals("activity_main", activity.getResources().getResourceEntryName(R.layout.activity_main));
		number.setText("42");
		activity.findViewById(R.id.btnTest).performClick();
		assertEquals(42, activity.number);
	}
}
