/*
 * Robolectric tests for the salary screen. It opens on 1001's newest month and steps through three
 * months: back with the left arrow, forward with the right arrow, and never past either end. A
 * DatePickerDialog jumps straight to a month. An account with no salary gets a toast, and the
 * screen finishes.
 */
package com.selmeria.mimc.shsy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.selmeria.mimc.shsy.AppTest;
import com.selmeria.mimc.shsy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 我的工资: the latest month, stepping both ways, the month picker, no salary at all. */
public class MoneyActivityTest extends AppTest {

	@Test
	public void latestMonthStepsAndPicks() {
		login("1001");
		MoneyActivity money = start(MoneyActivity.class);
		assertEquals("2026年11月", text(money, R.id.tv_money));
		assertEquals("18350.00", text(money, R.id.actualSalary));
		assertEquals("200.00", text(money, R.id.othersFee));
		assertEquals("50.00", text(money, R.id.othersDiscount));

		// At the newest month, the right arrow only shows a toast and the month stays the same.
		click(money, R.id.iv_money_you);
		assertEquals("已是最近工资", toast());
		assertEquals("2026年11月", text(money, R.id.tv_money));

		click(money, R.id.iv_money_zuo);
		assertEquals("2026年10月", text(money, R.id.tv_money));
		assertEquals("18250.00", text(money, R.id.actualSalary));
		click(money, R.id.iv_money_zuo);
		assertEquals("17350.00", text(money, R.id.actualSalary));
		// A third step back finds no earlier month, so the toast appears and the shown amount
		// stays.
		click(money, R.id.iv_money_zuo);
		assertEquals("请查询最近之前的日期", toast());
		assertEquals("17350.00", text(money, R.id.actualSalary));

		click(money, R.id.tv_money);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are 0-based, so 9 means October, shown as 2026年10月.
		picker.updateDate(2026, 9, 1);
		click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("2026年10月", text(money, R.id.tv_money));
		assertEquals("18250.00", text(money, R.id.actualSalary));
		// The right arrow steps forward from the picked month, back to November.
		click(money, R.id.iv_money_you);
		assertEquals("2026年11月", text(money, R.id.tv_money));
		assertEquals("18350.00", text(money, R.id.actualSalary));
	}

	@Test
	public void noSalaryClosesTheScreen() {
		login("1003");
		MoneyActivity money = start(MoneyActivity.class);
		assertEquals("查无数据", toast());
		assertTrue(money.isFinishing());
	}
}
