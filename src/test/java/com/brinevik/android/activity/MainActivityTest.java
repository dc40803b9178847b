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
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		EditText number = (EditText) activity.findViewById(R.id.etNumber);
		assertEquals(R.id.etNumber, number.getId());
		number.setText("42");
		activity.findViewById(R.id.btnTest).performClick();
		assertEquals(42, activity.number);
	}
}
