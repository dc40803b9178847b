/*
 * Fills a text view on the keyboard screen with the current contents of three inputs. The
 * full-keyboard and numeric inputs keep their text in the view tag rather than in the visible
 * text, so those values pass through ReversibleCipher.decryptReversed, while the amount input is
 * read as plain text.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.view.View;

import com.brinevik.mbank.util.security.ReversibleCipher;

import org.apache.commons.lang.StringUtils;

//点按钮获取输入框信息按钮的click事件
final class KeyboardInfoClickListener implements View.OnClickListener
{

    final KeyboardActivity activity;

    KeyboardInfoClickListener(final KeyboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        // Precondition: the tag must be a String or null; any other tag type throws
        // ClassCastException.
        String allKeyboardText = (String) this.activity.allKeyboardInput.getTag();
        // isNotEmpty is false for both null and "", so an empty input skips the decrypt call, and
        // a null tag is later printed as the text "null".
        if (StringUtils.isNotEmpty(allKeyboardText)) {
            allKeyboardText = ReversibleCipher.decryptReversed(allKeyboardText).toString();
        }
        // Same rule as above: the value is decrypted only when the tag is non-empty.
        String numericText = (String) this.activity.numericInput.getTag();
        if (StringUtils.isNotEmpty(numericText)) {
            numericText = ReversibleCipher.decryptReversed(numericText).toString();
        }
        // The amount field is not kept in its tag, so its visible text is used as it stands.
        String moneyText = this.activity.moneyInput.getText().toString();
        // Each value goes on its own line behind a fixed Chinese label, in the order full
        // keyboard, numeric, amount.
        this.activity.showText.setText("全键盘：" + allKeyboardText + " \n" +
                "纯数字：" + numericText + " \n" +
                "金额：" + moneyText);
    }
}
