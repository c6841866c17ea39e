/*
 * Shows one AntibioInfo record, passed in the intent, across four tabs: basic information, jiancha
 * records, jianyan records and yongyao records. Each tab's fragment is created and added to
 * id_content the first time that tab is picked, with the record in its arguments. Later picks hide
 * all created fragments and show the chosen one. Each click first restores every tab's unselected
 * style through ReSerImage, then setSelect gives the chosen tab its selected style; initDate opens
 * on the basic information tab.
 */
package com.selmeria.mimc.shsy.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.AntibioInfo;
import com.selmeria.mimc.shsy.fragment.BasicInformationFragment;
import com.selmeria.mimc.shsy.fragment.JianchaRecordFragment;
import com.selmeria.mimc.shsy.fragment.JianyanRecordFragment;
import com.selmeria.mimc.shsy.fragment.YongyaoRecordFragment;
import com.selmeria.mimc.shsy.interfaces.InfoListener;
import com.squareup.okhttp.Request;

public class AntibioticDetailsViewActivity extends BaseActivity implements View.OnClickListener {
	private ImageView btn_back;
	private TextView tv_basic_information, tv_jiancha_record, tv_jianyan_record, tv_yongyao_record;
	private JianchaRecordFragment mJianchaRecordFragment;
	private BasicInformationFragment mbasicInfomationFragment;
	private YongyaoRecordFragment mYongyaoRecordFragment;
	private JianyanRecordFragment mJianyanRecordFragment;
	private AntibioInfo antibioInfo;
	/**
	 * Boolean extra that is false when absent; only the basic information fragment receives it.
	 */
	private boolean flag;
	private InfoListener minforListener;

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_antibiotic_details_view);
		antibioInfo = (AntibioInfo) getIntent().getSerializableExtra("antibioInfo");
		flag = getIntent().getBooleanExtra("flag", false);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		tv_basic_information = (TextView) findViewById(R.id.tv_basic_information);
		tv_jiancha_record = (TextView) findViewById(R.id.tv_jiancha_record);
		tv_jianyan_record = (TextView) findViewById(R.id.tv_jianyan_record);
		tv_yongyao_record = (TextView) findViewById(R.id.tv_yongyao_record);
	 
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		setSelect(0);
	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
		btn_back.setOnClickListener(this);
		tv_basic_information.setOnClickListener(this);
		tv_jiancha_record.setOnClickListener(this);
		tv_jianyan_record.setOnClickListener(this);
		tv_yongyao_record.setOnClickListener(this);
	}

	@Override
	protected void onSuccess(Object object) {
		
	}

	@Override
	protected void onFailure(Request request, Exception e) {
		
		
	}

	@Override
	public void onClick(View v) {
		// Resets all four tabs before the switch, so only the tab chosen below ends up
		// highlighted; the back button also resets them, just before finishing.
		ReSerImage();
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_basic_information:
			setSelect(0);
			break;
		case R.id.tv_jiancha_record:
			setSelect(1);
			break;
		case R.id.tv_jianyan_record:
			setSelect(2);
			break;
		case R.id.tv_yongyao_record:
			setSelect(3);
			break;

		default:
			break;
		}

	}

	@SuppressLint("NewApi")
	private void setSelect(int i){
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		
		hideFragment(transaction);
		
		
		switch (i) {
		case 0:
			 
		 
			Bundle  bundle = new Bundle();  
		 
			if (mbasicInfomationFragment == null) {
				mbasicInfomationFragment = new BasicInformationFragment();
				// setArguments runs after add but before commit, which only schedules the
				// transaction, so the arguments are in place before the fragment attaches.
				transaction.add(R.id.id_content, mbasicInfomationFragment);
				bundle.putSerializable("antibioInfo", antibioInfo);
				bundle.putBoolean("flag", flag);
				mbasicInfomationFragment.setArguments(bundle);
				
			} else {
				transaction.show(mbasicInfomationFragment);
			
			}
			// Selected style is the tab's own drawable with white text, replacing the #932C19 set
			// by ReSerImage.
			tv_basic_information.setBackground(getResources().getDrawable(R.drawable.jiaoyanbaogao_bg));
			tv_basic_information.setTextColor(Color.parseColor("#FFFFFF"));

			break;
		case 1:
			if (mJianchaRecordFragment == null) {
				mJianchaRecordFragment = new JianchaRecordFragment();
				transaction.add(R.id.id_content, mJianchaRecordFragment);
				Bundle bundle2 = new Bundle();
				bundle2.putSerializable("antibioInfo", antibioInfo);
				mJianchaRecordFragment.setArguments(bundle2);
			} else {
				transaction.show(mJianchaRecordFragment);
				 
			}
			tv_jiancha_record.setBackground(getResources().getDrawable(R.drawable.linshi_bg2));
			tv_jiancha_record.setTextColor(Color.parseColor("#FFFFFF"));
			break;
		case 2:
			if (mJianyanRecordFragment == null) {
				mJianyanRecordFragment = new JianyanRecordFragment();
				transaction.add(R.id.id_content, mJianyanRecordFragment);
				Bundle bundle2 = new Bundle();
				bundle2.putSerializable("antibioInfo", antibioInfo);
				mJianyanRecordFragment.setArguments(bundle2);
			} else {
				transaction.show(mJianyanRecordFragment);
				 
			}
			tv_jianyan_record.setBackground(getResources().getDrawable(R.drawable.linshi_bg2));
			tv_jianyan_record.setTextColor(Color.parseColor("#FFFFFF"));
			break;
		case 3:
			if (mYongyaoRecordFragment == null) {
				mYongyaoRecordFragment = new YongyaoRecordFragment();
				transaction.add(R.id.id_content, mYongyaoRecordFragment);
				Bundle bundle2 = new Bundle();
				bundle2.putSerializable("antibioInfo", antibioInfo);
				mYongyaoRecordFragment.setArguments(bundle2);
			} else {
				transaction.show(mYongyaoRecordFragment);
				 
			}
			tv_yongyao_record.setBackground(getResources().getDrawable(R.drawable.jianchabaogao_bg));
			tv_yongyao_record.setTextColor(Color.parseColor("#FFFFFF"));
			break;
		default:
			break;
		}
		// commit schedules the transaction, and the hide, add and show steps take effect together
		// afterwards on the main thread.
		transaction.commit();
		
	}
	
	/**
	 * Only fragments already created are hidden; tabs never visited still have null fields and are
	 * skipped.
	 */
	private void hideFragment(FragmentTransaction transaction){
		if (mbasicInfomationFragment != null) {
			transaction.hide(mbasicInfomationFragment);
		}
		if (mJianchaRecordFragment != null) {
			transaction.hide(mJianchaRecordFragment);
		}
		if (mJianyanRecordFragment != null) {
			transaction.hide(mJianyanRecordFragment);
		}
		if (mYongyaoRecordFragment != null) {
			transaction.hide(mYongyaoRecordFragment);
		}
	}

	/**
	 * Puts every tab in its unselected style, with #932C19 text on its unselected drawable: the
	 * first and last tabs have their own drawables and the middle two share linshi_bg3. The
	 * annotation silences the lint warning for setBackground, which needs API level 16.
	 */
	@SuppressLint("NewApi")
	private void ReSerImage() {
		tv_basic_information.setBackground(getResources().getDrawable(R.drawable.changqi_bg2));
		tv_basic_information.setTextColor(Color.parseColor("#932C19"));
		tv_jiancha_record.setBackground(getResources().getDrawable(R.drawable.linshi_bg3));
		tv_jiancha_record.setTextColor(Color.parseColor("#932C19"));
		tv_jianyan_record.setBackground(getResources().getDrawable(R.drawable.linshi_bg3));
		tv_jianyan_record.setTextColor(Color.parseColor("#932C19"));
		tv_yongyao_record.setBackground(getResources().getDrawable(R.drawable.quanbu_bg2));
		tv_yongyao_record.setTextColor(Color.parseColor("#932C19"));

	}
}
