/*
 * Switches the tab from the edit-bill screen. Four tab icons map to 1 to 4 in unusedIndex, and a
 * change from the stored skin type restarts MainActivity.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Intent;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;

// 选项卡监听
final class MBooksUpdateEventTypeListener implements View.OnClickListener {
    MBooksUpdateEventTypeListener(MBooksUpdateEvent mbookupdateevent) {
        updateEvent = mbookupdateevent;
    }

    public void onClick(View view) {
        // Any other id keeps unusedIndex from an earlier tap, or at its starting value.
        switch (view.getId()) {
        case R.id.ivFavor:
            updateEvent.unusedIndex = 1;
            break;

        case R.id.ivMbank:
            updateEvent.unusedIndex = 2;
            break;

        case R.id.ivLife:
            updateEvent.unusedIndex = 3;
            break;

        case R.id.ivFinance:
            updateEvent.unusedIndex = 4;
            break;
        }
        // Tapping the same tab does nothing. Otherwise the skin type is saved, MainActivity starts
        // with "twodime" set to "true", and the edit screen finishes so it does not stay on the
        // back stack.
        if (updateEvent.unusedIndex != updateEvent.tabState.getSkinType()) {
            updateEvent.tabState.setSkinType(updateEvent.unusedIndex);
            Intent intent = new Intent(updateEvent, MainActivity.class);
            intent.putExtra("twodime", "true");
            updateEvent.startActivity(intent);
            updateEvent.finish();
        }
    }

    private final MBooksUpdateEvent updateEvent;
}
