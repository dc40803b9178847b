/*
 * Checks the rate and information lists, which are filled asynchronously from server answers.
 * waitForList polls until a list has an adapter or the no-information toast has appeared, so it
 * covers both results. Rows are read by asking the adapter to build each row view. The last test
 * rewrites request templates in UrlConfig to get empty answers, and LifeScreensBase restores the
 * map after each test.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.interestrate.LoanInterestFragment;
import com.brinevik.nmg.mbank.config2.UrlConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 金融行情 (250000) and 云银资讯 (270001-270004): XML lists from the stand-in server. */
public class RatesAndInformationTest extends LifeScreensBase {

	/**
	 * Either outcome ends the wait, so an empty answer cannot stall the test for the full polling
	 * time.
	 */
	private ListView waitForList() throws InterruptedException {
		waitFor(new Condition() {
			@Override
			public boolean holds() {
				return ((ListView) view(R.id.lvInformationItem)).getAdapter() != null
						|| "没有信息!".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		return (ListView) view(R.id.lvInformationItem);
	}

	/**
	 * Builds the row view through the adapter itself, since rows that are not laid out on screen
	 * cannot be found through the ListView.
	 */
	private String rowText(ListView list, int position, int id) {
		return ((android.widget.TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText()
				.toString();
	}

	@Test
	public void depositAndLoanRates() throws Exception {
		openMenu("金融行情");
		click(R.id.llayoutDepositInterest);
		ListView list = waitForList();
		assertEquals("存款利率", text(R.id.tvTopTitle));
		assertEquals(8, list.getAdapter().getCount());
		// Row 2 matches the three-month rate that the lump-sum calculator shows as 1.35.
		assertEquals("整存整取三个月", rowText(list, 2, R.id.tvInformationName));
		assertEquals("1.350%", rowText(list, 2, R.id.tvInformationValue));

		// The loan rate screen is shown directly with open, without going back through the menu.
		open(new LoanInterestFragment());
		click(R.id.llayouTrateType3);
		list = waitForList();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("汽车消费贷款一年以内", rowText(list, 0, R.id.tvInformationName));
	}

	@Test
	public void productListAndDetail() throws Exception {
		openMenu("云银资讯", "新产品介绍");
		ListView list = waitForList();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("周周理财", rowText(list, 0, R.id.tvInformationTitle));
		assertEquals("2024-04-01", rowText(list, 0, R.id.tvInformationDate));
		// Clicking a row replaces the list with a detail screen that keeps the list's title.
		list.performItemClick(null, 0, 0);
		idle();
		assertEquals("新产品介绍", text(R.id.tvTopTitle));
		assertEquals("周周理财", text(R.id.tvInformationItemTitle));
		assertEquals("2024-04-01", text(R.id.tvInformationItemTime));
		assertEquals("七天为一个周期，到期自动续存，起存金额1万元，预期年化收益2.8%。", text(R.id.tvInformationItemDetails));
	}

	@Test
	public void chargesShowTheirDetails() throws Exception {
		openMenu("云银资讯", "资费信息");
		ListView list = waitForList();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("账户管理费", rowText(list, 1, R.id.tvInformationTitle));
		assertEquals("个人借记卡年费10元，日均余额1万元以上免收。", rowText(list, 1, R.id.tvInformationDetails));
		list.performItemClick(null, 1, 1);
		idle();
		assertEquals("资费信息", text(R.id.tvTopTitle));
		assertEquals("账户管理费", text(R.id.tvInformationItemTitle));
	}

	@Test
	public void emptyAnswersAreReported() throws Exception {
		// The info and rate type parameters are fixed at 9, and the placeholders are moved to a
		// separate parameter. Every list below then gets the same answer, which is expected to
		// hold no entries.
		UrlConfig.putUrl("information", "common/information.do?INFO_TYPE=9&ASKED=@infoType");
		UrlConfig.putUrl("financial", "common/financial.do?RATE_TYPE=9&ASKED=@rateType");
		for (String list : new String[] { "新产品介绍", "资费信息", "银行公告", "优惠活动" }) {
			// Resetting the toasts stops a toast from the previous list from satisfying this
			// list's check.
			ShadowToast.reset();
			openMenu("云银资讯", list);
			waitForList();
			assertEquals("没有信息!", ShadowToast.getTextOfLatestToast());
		}
		ShadowToast.reset();
		openMenu("金融行情");
		click(R.id.llayoutLoanInterest);
		waitForList();
		assertEquals("没有信息!", ShadowToast.getTextOfLatestToast());
	}
}
