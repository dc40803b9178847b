/*
 * Holds the input, result and extra layouts of the loan screen, and fills the repayment list
 * inside an inflated result layout. The caller adds the view returned by inflateResult to the
 * result area and later calls bindRows. The class itself is never drawn; only the inflated layout
 * is shown.
 */
package com.brinevik.android.activity.cacle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brinevik.basic.R;
import com.brinevik.ui.ViewFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RepaymentResultView extends View {
    private List<Map<String, String>> rowData;// 列表数据
    private View rootView;// 结果布局
    private Context context = null;
    LinearLayout resultLayout = null;// 结果区域
    LinearLayout inputLayout = null;// 输入区域
    LinearLayout extraLayout = null;
    LinearLayout spareLayout = null;
    private ListView listView;

    /**
     * These fields are scratch values that bindRows overwrites for each period.
     */
    private String interestNum = null;
    private String principalNum = null;
    private String period = null;
    private String installment = null;
    private String leftSum = null;

    /**
     * The three layouts are only stored here. Nothing is inflated until inflateResult is called.
     */
    public RepaymentResultView(Context hostContext,
            LinearLayout inputArea, LinearLayout resultArea,
            LinearLayout extraArea) {
        super(hostContext);

        context = hostContext;
        inputLayout = inputArea;
        resultLayout = resultArea;
        extraLayout = extraArea;
    }

    /**
     * inflateResult: 加载结果布局 <br/>
     *
     * @return 结果布局
     */
    public final View inflateResult() {
        // Keeps the inflated layout in rootView, which bindRows searches for the list.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.finance_count_result, null);
        return rootView;
    }

    /**
     * bindRows:(使用数据绑定listview) <br/>
     * 参数说明：<br/>
     * <ol>
     * <li><b>repayMonthTotal&nbsp;显示的期数</b></li>
     * <li><b>rows&nbsp;数据集&nbsp;RepaymentRow.java</b>
     * </ol>
     */
    public final void bindRows(final int repayMonthTotal,
            ArrayList<RepaymentRow> rows) {
        // 获取listview
        listView = (ListView) rootView.findViewById(R.id.financeListView);
        // 构造集合
        rowData = new ArrayList<Map<String, String>>();
        // The header is entry 0 and uses the same keys as the period rows, so the adapter shows
        // the column titles as the first row. A 12-period loan therefore gives 13 entries.
        Map<String, String> titleMap = new HashMap<String, String>();
        titleMap.put("number", "期次");
        titleMap.put("strCHLixi", "偿还利息");
        titleMap.put("strCHBenJin", "偿还本金");
        titleMap.put("strCHBenXi", "偿还本息");
        titleMap.put("strSYBenJin", "剩余本金");
        rowData.add(titleMap);

        // 循环还款
        for (int tmpMonthly = 0; tmpMonthly < repayMonthTotal; tmpMonthly++) {
            Map<String, String> tmpMap = new HashMap<String, String>();

            // Each amount goes through padToTwoDecimals, then toTwoDecimalString, then
            // addThousandsSeparators when it is put into the map.
            interestNum = ViewFormatter.toTwoDecimalString(ViewFormatter.padToTwoDecimals(rows
                    .get(tmpMonthly).getInterestPaid().doubleValue()));
            principalNum = ViewFormatter.toTwoDecimalString(ViewFormatter.padToTwoDecimals(rows
                    .get(tmpMonthly).getPrincipal().doubleValue()));
            installment = ViewFormatter.toTwoDecimalString(ViewFormatter.padToTwoDecimals(rows
                    .get(tmpMonthly).getInstallment().doubleValue()));
            leftSum = ViewFormatter.toTwoDecimalString(ViewFormatter.padToTwoDecimals(rows
                    .get(tmpMonthly).getBalance().doubleValue()));
            period = rows.get(tmpMonthly).getPeriod();

            tmpMap.put("number", period);
            tmpMap.put("strCHLixi", ViewFormatter.addThousandsSeparators(interestNum));// 偿还利息
            tmpMap.put("strCHBenJin", ViewFormatter.addThousandsSeparators(principalNum));
            tmpMap.put("strCHBenXi", ViewFormatter.addThousandsSeparators(installment));
            tmpMap.put("strSYBenJin", ViewFormatter.addThousandsSeparators(leftSum));

            rowData.add(tmpMap);
        }
        // Each key maps by position to a view id, with the remaining principal in textView4, which
        // the adapter forces visible. A new list and adapter are built on every call, so
        // re-binding replaces the old rows.
        RepaymentListAdapter resultAdapter = new RepaymentListAdapter(context, rowData, R.layout.finance_count_view, new String[] { "number", "strCHLixi",
                "strCHBenJin", "strCHBenXi", "strSYBenJin" }, new int[] { R.id.repayment_list_indextxt, R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4 });
        listView.setAdapter(resultAdapter);

    }

    /**
     * The layout pass does nothing, since this view is not placed in any layout here.
     */
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {

    }

}
