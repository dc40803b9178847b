/*
 * Formats numbers and strings for display and rewrites EditText contents in place. The amount and
 * rate input methods follow the same pipeline: strip commas, prefix "0" to a leading point, split
 * the integer and fraction parts, cap the integer digits and drop leading zeros, then cap the
 * fraction. Amounts also get thousands separators. The field is written back only when the result
 * differs from its current text, so running the method again on its own output changes nothing.
 * Rounding uses BigDecimal half-up to two places, and setTextById and refreshInput shrink the font
 * as the text gets longer.
 */
package com.brinevik.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.ui.dialog.DialogUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public final class ViewFormatter {

    static DecimalFormat amountFormat = new DecimalFormat("##,###,###,##0.00");

    public static String padToTwoDecimals(double doubleVal) {
        // Pads to two fraction digits, so 5.0 becomes "5.00"; exponent forms such as "1.0E7" are
        // returned unchanged because their fraction part is already long.
        String val = doubleVal + "";

        String decimal = val.substring(val.indexOf(".") + 1, val.length());
        if (decimal.length() < 2) {
            for (int i = 0; i < 2 - decimal.length(); i++) {
                val += "0";
            }
            return val;
        }

        return val;
    }

    public static String getVersionName(Context pContext) {
        try {
            PackageInfo lInfo = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0);
            return lInfo.versionName;
        } catch (PackageManager.NameNotFoundException lE) {
            lE.printStackTrace();
            // Returns an empty name when the package cannot be found.
            return "";
        }
    }

    public static void setTextById(Activity activity, Integer id, String str) {
        String resourceStr = isEmpty(str) ? "" : str;
        // EditText is checked first, but both branches set the text the same way; any other view
        // type is left untouched.
        Object object = activity.findViewById(id);
        if (object instanceof EditText) {
            ((EditText) object).setText(resourceStr);
        } else if (object instanceof TextView) {
            ((TextView) object).setText(resourceStr);
        }
        adjustTextSize(object);
    }

    public static void formatAmountInput(EditText valueEditText) {
        String valueStr = valueEditText.getText().toString();

        valueStr = valueStr.replace(",", "");
        // A leading point gets a zero, so ".5" becomes "0.5".
        if (valueStr.indexOf(".") == 0) {
            valueStr = "0" + valueStr;
        }

        String integerStr = valueStr;
        String decimalStr = "";

        if (valueStr.indexOf(".") > 0) {
            integerStr = valueStr.substring(0, valueStr.indexOf("."));
            decimalStr = valueStr.substring(valueStr.indexOf("."), valueStr.length());
        }

        // Integer parts longer than ten digits are cut to their first ten and keep any leading
        // zeros; shorter ones go through parseLong, so "007" becomes "7".
        if (integerStr.length() > 10) {
            integerStr = integerStr.substring(0, 10);
        } else if (integerStr.length() > 1) { // leading 0's should be eliminated
            integerStr = Long.parseLong(integerStr) + "";
        }

        // Keeps the point plus two digits; for example "1234.5678" becomes "1234.56" and then
        // "1,234.56".
        decimalStr = decimalStr.length() > 3 ? decimalStr.substring(0, 3) : decimalStr;

        String formattedDigits = valueStr.indexOf(".") > 0 ? integerStr + decimalStr : integerStr;
        String formattedValueStr = addThousandsSeparators(formattedDigits);
        if (!formattedValueStr.equals(valueEditText.getText().toString().trim())) {
            // Moves the cursor by the change in text length; a cursor at the end of "1234.5678"
            // (9) lands at 9+8-9=8, the end of "1,234.56". A negative result is clamped to 1.
            int cursorIndex = valueEditText.getSelectionStart() + formattedValueStr.length() - valueEditText.getText().toString().trim().length();
            cursorIndex = cursorIndex < 0 ? 1 : cursorIndex;

            // Steps back so the cursor does not sit just after an inserted comma.
            if (formattedValueStr.substring(0, cursorIndex).endsWith(",")) {
                cursorIndex--;
            }
            valueEditText.setText(formattedValueStr);
            valueEditText.setSelection(cursorIndex);
        }
    }

    /**
     * Same pipeline as formatAmountInput, except the integer cap is intlen and the cursor always
     * moves to the end.
     */
    public static void formatAmountInputLimited(EditText valueEditText, int intlen) {
        String valueStr = valueEditText.getText().toString();

        valueStr = valueStr.replace(",", "");
        if (valueStr.indexOf(".") == 0) {
            valueStr = "0" + valueStr;
        }

        String integerStr = valueStr;
        String decimalStr = "";

        if (valueStr.indexOf(".") > 0) {
            integerStr = valueStr.substring(0, valueStr.indexOf("."));
            decimalStr = valueStr.substring(valueStr.indexOf("."), valueStr.length());
        }

        if (integerStr.length() > intlen) {
            integerStr = integerStr.substring(0, intlen);
        } else if (integerStr.length() > 1) { // leading 0's should be eliminated
            integerStr = Long.parseLong(integerStr) + "";
        }

        decimalStr = decimalStr.length() > 3 ? decimalStr.substring(0, 3) : decimalStr;

        String formattedDigits = valueStr.indexOf(".") > 0 ? integerStr + decimalStr : integerStr;
        String formattedValueStr = addThousandsSeparators(formattedDigits);
        if (!formattedValueStr.equals(valueEditText.getText().toString().trim())) {
            valueEditText.setText(formattedValueStr);
            valueEditText.requestFocus();
            valueEditText.setSelection(valueEditText.getText().toString().length());
        }
    }

    public static void adjustTextSize(Object view) {
        String str = "";
        if (view instanceof EditText) {
            str = ((EditText) view).getText().toString();
        } else if (view instanceof TextView) {
            str = ((TextView) view).getText().toString();
        }

        // Under 12 characters gives 24dp, 12–13 gives 20dp, 14–16 gives 16dp, and 17 or more gives
        // 12dp; "1,234,567.89" has 12 characters and gets 20dp.
        int size = str.length() < 12 ? 24 : str.length() < 14 ? 20 : str.length() < 17 ? 16 : 12;

        if (view instanceof EditText) {
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        } else if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    /**
     * Returns true if the string is null or has length 0.
     */
    public static boolean isEmpty(String pValue) {
        return !hasText(pValue);
    }

    /**
     * Transforms the string value to a value with 2 digits after decimal point
     */
    public static String toTwoDecimalString(String strMoney) {
        // Dividing by 1 at scale 2 rounds half-up, so "2.345" becomes "2.35" and "7" becomes
        // "7.00"; a string containing commas makes the BigDecimal constructor throw.
        return new BigDecimal(strMoney).divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Clear the EditText component content
     */
    public static void clearText(EditText editText) {
        editText.setText("");
    }

    public static String getTextOrZero(EditText et) {
        // Commas are removed so the result can be parsed as a number; a blank field gives "0".
        String etStr = et.getText().toString().replace(",", "").trim();
        return etStr.length() == 0 ? "0" : etStr;
    }

    public static String getAmountText(EditText et) {
        return getTextOrZero(et);
    }

    public static String roundAmount(String strMoney) {
        return toTwoDecimalString(strMoney);
    }

    public static String formatAmount(String valueStr) {
        return addThousandsSeparators(valueStr);
    }

    public static void refreshInput(EditText editText) {
        adjustTextSize(editText);
    }

    public static String addThousandsSeparators(String valueStr) {
        valueStr = valueStr.replaceAll(",", "");

        // 初始化
        String strNumberInt = valueStr;
        String strNumberFloat = "";

        if (valueStr.indexOf(".") > 0) {
            strNumberInt = valueStr.substring(0, valueStr.indexOf("."));
            strNumberFloat = valueStr.substring(valueStr.indexOf("."), valueStr.length());
        }

        // 处理整数部分
        String s = "";
        int len = strNumberInt.length();
        int count = 0;

        if (len > 3) {
            // This loop only sets count to (len-1)/3, the number of commas; using len-1 stops a
            // six-digit number from getting a leading comma.
            for (int i = 1; i <= (len - 1) / 3; i++) {
                count++;
            }
            for (int i = 1; i <= count; i++) {
                // For "1234567", count is 2, which yields ",567" and then ",234,567"; the
                // remaining head "1" gives "1,234,567".
                s = "," + strNumberInt.substring(len - i * 3, len - i * 3 + 3) + s;
            }

            strNumberInt = strNumberInt.substring(0, len - count * 3) + s;
        }

        // 将格式化好的整数部分与原先的小数部分相加
        String value = valueStr.indexOf(".") > 0 ? strNumberInt + strNumberFloat : strNumberInt;
        return value;
    }

    /**
     * 解析16进制的颜色代码，返回指定的颜色
     *
     * @param color String 16进制的颜色代码
     * @return int 指定的颜色
     */
    public static int parseHexColor(String color) {
        // Expects RRGGBB digits without '#'; bits above the low 24 are discarded and alpha is
        // forced to opaque, so "FF8800" becomes 0xFFFF8800.
        int c = Integer.parseInt(color, 16);
        int red = (c >> 16) & 0xFF;// 先右移16位
        int green = (c >> 8) & 0xFF;// 先右移8位
        int blue = c & 0xFF;// 取最右边的颜色
        int newColor = 0xff000000 | (red << 16) | (green << 8) | blue;
        return newColor;
    }

    public static void formatRateInput(EditText valueEditText) {
        String valueStr = valueEditText.getText().toString();
        valueStr = valueStr.replace(",", "");
        if (valueStr.indexOf(".") == 0) {
            valueStr = "0" + valueStr;
        }

        String integerStr = valueStr;
        String decimalStr = "";

        if (valueStr.indexOf(".") > 0) {
            integerStr = valueStr.substring(0, valueStr.indexOf("."));
            decimalStr = valueStr.substring(valueStr.indexOf("."), valueStr.length());
        }
        // 格式化整数部分
        if (integerStr.length() > 3) {
            // Rates keep at most three integer digits and seven fraction characters (the point
            // plus six digits), and get no separators.
            integerStr = integerStr.substring(0, 3);
        } else if (integerStr.length() > 1) { // leading 0's should be eliminated
            integerStr = Long.parseLong(integerStr) + "";
        }

        // 格式化小数部分
        decimalStr = decimalStr.length() > 7 ? decimalStr.substring(0, 7) : decimalStr;

        String formattedDigits = valueStr.indexOf(".") > 0 ? integerStr + decimalStr : integerStr;
        String formattedValueStr = formattedDigits;
        // A value of 100 or more is rejected: a message is shown and characters before the cursor
        // are deleted, two if the cursor is past index 3 and one otherwise, so typing "100" leaves
        // "10".
        if (hasText(formattedDigits) && Double.parseDouble(formattedDigits) >= 100.00) {

            DialogUtil.showMessage(valueEditText.getContext(), "利率不能够超过100%");
            Editable editable = valueEditText.getText();

            int selEndIndex = valueEditText.getSelectionStart();
            if (!TextUtils.isEmpty(editable)) {
                if (selEndIndex > 3) {
                    int selStartIndex = selEndIndex - 2;
                    editable.delete(selStartIndex, selEndIndex);
                } else if (selEndIndex > 0) {
                    editable.delete(selEndIndex - 1, selEndIndex);
                }
            }
        } else if (!formattedValueStr.equals(valueEditText.getText().toString().trim())
                && Double.parseDouble(formattedDigits) < 100.00) {
            valueEditText.setText(formattedValueStr);
            valueEditText.requestFocus();
            valueEditText.setSelection(valueEditText.getText().toString().length());
        }

    }

    /**
     * Transforms the string value to DEC format with 2 digits after decimal point
     */
    public static String toPaddedMoney(String balance) {
        // Rounds half-up to two places, for example "12.5" to "12.50" and "3.456" to "3.46"; the
        // padding loop adds zeros only when fewer than two fraction digits remain.
        String balanceStr = toTwoDecimalString(balance);
        String decimal = balanceStr.substring(balanceStr.indexOf(".") + 1, balanceStr.length());
        if (decimal.length() < 2) {
            for (int i = 0; i < 2 - decimal.length(); i++) {
                balanceStr += "0";
            }
            return balanceStr;
        }
        return balanceStr;
    }

    /**
     * Transforms the string's bytes in the default charset to a hex string
     */
    public static String toHexString(String str) {

        // 用于转换的参考数组
        char[] HexCode = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // Uses the platform default charset, so the output for non-ASCII text depends on the
        // device.
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // 取字节中高 4 位的数字转换
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(HexCode[bit]);
            // 取字节中低 4 位的数字转换
            bit = bs[i] & 0x0f;
            sb.append(HexCode[bit]);
        }
        return sb.toString().trim();
    }

    /**
     * Returns true if the string is not null and has length >0
     */
    private static boolean hasText(String str) {
        // Whitespace-only strings count as having text.
        return str != null && !"".equals(str);
    }

}
