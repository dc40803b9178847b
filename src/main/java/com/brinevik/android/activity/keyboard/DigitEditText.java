/*
 * An amount field fed by a custom keypad. appendKey and deleteLast edit the comma-free text and
 * regroup the integer part with thousands separators, keeping the typed fractional part as it is,
 * while init keeps the system keyboard away. getValue returns the text without commas, padded to
 * decimalPlaces fraction digits, and setFormattedValue loads an amount from outside. decimalPlaces
 * limits how many fraction digits appendKey accepts, and integer input stops at 10 characters.
 */
package com.brinevik.android.activity.keyboard;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.ParseException;

public class DigitEditText extends EditText
{
    private int        decimalPlaces = 2;
    /**
     * Groups every three digits, and formatAmount applies it only to the integer part, so its
     * fraction pattern does not take effect there.
     */
    private DecimalFormat format     = new DecimalFormat("#,###,###,###.##");

    public DigitEditText(Context context)
    {
        super(context);
        init();
    }

    public DigitEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public DigitEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 设置了文本内容，光标指定在某个位置
     *
     * @param content
     * @param cursor
     */
    private void setTextAndCursor(String content, int cursor) {
        this.setText(content);
        this.setSelection(cursor);
    }

    /**
     * 转换为三位分隔格式
     *
     * @param originStr 原始字符串值
     * @return 格式之后的字符串
     */
    private String formatAmount(String originStr)
    {
        String formatStr = "";

        // 原始字符串值为空直接返回
        if (originStr == null || "".equals(originStr.trim()))
        {
            formatStr = originStr;
        }
        else
        {
            // For example, "1234.5" formats "1234" as "1,234" and then appends ".5", and "12."
            // stays "12.", so a trailing point survives.
            int index = originStr.indexOf(".");
            if (index == -1)
            {
                formatStr = format.format(Double.parseDouble(originStr));
            }
            else
            {
                formatStr = format.format(Double.parseDouble(originStr.substring(0, index)));
                formatStr = formatStr + originStr.substring(index);
            }
        }

        return formatStr;
    }

    private void init()
    {
        // 设置输入类型为空
        this.setInputType(InputType.TYPE_NULL);

        // 触屏时不获得焦点，避免调出系统输入键盘
        this.setFocusableInTouchMode(false);
    }

    /**
     * 获得有效值，如"111.1"结果将返回"111.10"
     *
     * @return 有效值
     */
    public final String getValue()
    {
        String returnValue = "";
        String originValue = this.getText().toString();

        if (originValue == null || "".equals(originValue.trim()))
        {
            // Blank text reads as 0.00 whatever decimalPlaces is.
            returnValue = "0.00";
        }
        else
        {
            String replaceValue = originValue.replace(",", "");
            // Text without a point gets ".00" whatever decimalPlaces is.
            int flag = replaceValue.indexOf(".");
            // 若含有小数点
            if (flag != -1)
            {
                // The fraction digit count is length minus one minus the point's index; for
                // example, "111.1" with 2 places gives 2 - (4 - 3) = 1 zero appended, and extra
                // digits are never trimmed.
                int length = replaceValue.length();
                int substrLen = length - 1;

                // 若含小数位数不足decimalPlaces位,则补零输出
                flag = ((decimalPlaces - (substrLen - flag)));

                StringBuffer tmpSbf = new StringBuffer(replaceValue);
                while (flag > 0)
                {
                    tmpSbf.append("0");
                    flag--;
                }

                returnValue = tmpSbf.toString();
            }
            else
            {
                // 补小数位
                returnValue = replaceValue + ".00";
            }
        }

        return returnValue;
    }

    /**
     * 设置保留的小数位数
     *
     * @param edecimalPlaces 保留的小数位数
     */
    public final void setDecimalPlaces(int edecimalPlaces)
    {
        // Zero or negative values are ignored, so decimalPlaces stays at least 1.
        if (edecimalPlaces > 0)
        {
            this.decimalPlaces = edecimalPlaces;
        }
    }

    /**
     * 添加虚拟键盘数字
     *
     * @param number 数字串
     */
    public final void appendKey(String number)
    {
        String tmpAmount = "";

        if (number != null && !number.trim().equals(""))
        {
            // Keys other than "." and a single digit are ignored. "." turns an empty field into
            // "0." and adds a point only when none exists; otherwise the text is set again
            // unchanged, with the cursor at the end.
            if (".".equals(number))
            {
                // 若输入的时‘.’，小数点前为空时补0，原先若已存在小数点，则不能再次添加
                tmpAmount = this.getText().toString();

                if (tmpAmount == null || "".equals(tmpAmount.trim()))
                {
                    // 原字符串为空直接补"0."
                    tmpAmount = "0.";
                }
                else if (decimalPlaces > 0 && tmpAmount.indexOf(".") == -1)
                {
                    // 小数精度大于零，并且小数点尚未被输入
                    tmpAmount = tmpAmount + ".";
                }

                setTextAndCursor(tmpAmount, tmpAmount.length());
            }
            // 若输入数字，小数点后位数要合法
            else if (number.matches("\\d"))
            {
                String originAmount = this.getText().toString();

                // 也没有小数点，用于标识数字位数合法性验证没有到小数点后
                int flag = -1;

                int len = 0;

                // 验证输入的数字是否合法
                boolean checkRst = false;

                // 放在 String 对象需要对其进行反复直接修改操作，放在 StringBuffer 中对其进行修改操作
                StringBuffer sbfOriginAmount = new StringBuffer();

                originAmount = originAmount == null ? "" : originAmount;

                // 去掉逗号，用于保存修改后的amount
                originAmount = originAmount.replace(",", "");

                int cur = Integer.valueOf(number);
                sbfOriginAmount.append(originAmount);

                // 小数点位置
                flag = originAmount.indexOf(".");
                tmpAmount = sbfOriginAmount.toString();
                len = tmpAmount.length();

                // 若不存在小数点
                if (flag == -1)
                {
                    // 整数位数小于10
                    if (len < 10)
                    {
                        // Without a point, a digit is accepted while the field holds fewer than 10
                        // characters, so the integer part tops out at 10 digits.
                        checkRst = true;
                    }
                }
                else
                {
                    // 小数位数位数 < decimalPlaces
                    len = len - 1;
                    // With a point, len - flag is the number of fraction digits; for example,
                    // "12.3" with 2 places gives 1, so "12.34" is allowed and any further digit is
                    // rejected.
                    if ((len - flag) < decimalPlaces)
                    {
                        checkRst = true;
                    }
                }

                if (checkRst)
                {
                    // 最后输出的数字，不应该带有逗号
                    sbfOriginAmount.append(String.valueOf(cur));
                    // Commas were removed before the append, so formatAmount regroups the whole
                    // number; for example, "1,234" plus 5 becomes "12,345".
                    tmpAmount = formatAmount(sbfOriginAmount.toString());

                    setTextAndCursor(tmpAmount, tmpAmount.length());
                }
            }
        }
    }

    /**
     * 删除虚拟键盘的最后一位数字
     */
    public final void deleteLast()
    {
        String originAmount = this.getText().toString();
        originAmount = originAmount == null ? "" : originAmount;

        // 去掉原始字符串的逗号
        originAmount = originAmount.replace(",", "");

        int lastIndex = originAmount.length() - 1;
        String tmpAmount = "";

        // Commas are stripped first, so the removed character is never a separator; for example,
        // "12,345" becomes "1,234", and an empty field stays empty.
        if (originAmount.length() > 0)
        {
            // 删除原字符串最右侧一位
            tmpAmount = originAmount.substring(0, lastIndex);
            // 重新格式化
            tmpAmount = formatAmount(tmpAmount);
        }

        setTextAndCursor(tmpAmount, tmpAmount.length());
    }

    /**
     * 设置格式化之后的值
     *
     * @param amount 金额
     */
    public final void setFormattedValue(String amount)
    {
        String returnValue = "";
        // 对金额插入分隔符
        if (amount != null && !"".equals(amount.trim()))
        {
            DecimalFormat df = new DecimalFormat("#,###,###,###.##");
            try
            {
                // Parses the amount and reformats it with grouping and at most two fraction
                // digits; text that fails to parse leaves the field empty, as does null or blank
                // input.
                returnValue = df.format(df.parse(amount).doubleValue());
            }
            catch (ParseException e)
            {
                // ignore
            }
        }

        setTextAndCursor(returnValue, returnValue.length());
    }
}
