/*
 * Lists the inpatients of the department in mApplication.NowKeShi in a pull-to-refresh list and
 * opens PatientInformationActivity for a tapped patient. firstVisibleInitData shows the loading
 * dialog and calls refreshNetDate, which posts a request through mResultCallback. onSuccess casts
 * its argument to BrxxLtRes, replaces or extends brjyxxs depending on isLoadMore, then notifies
 * MyAdapter, which reads brjyxxs directly. Pulling down repeats the refresh; pulling up only sets
 * isLoadMore and sends nothing.
 */
package com.selmeria.mimc.shsy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.PatientInformationActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.Brjyxx;
import com.selmeria.mimc.shsy.request.InpatientReq;
import com.selmeria.mimc.shsy.response.BrxxLtRes;
import com.selmeria.mimc.shsy.util.TimeUtil;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.iss.view.pulltorefresh.PullToRefreshBase;
import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

/**
 * 类描述：   科室-住院
 *
 * Fragment listing the inpatients of the department currently selected in the application.
 */
public class ZhuYuanFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private MyAdapter myAdapter;
    /**
     * Backing list that MyAdapter reads on every call. onSuccess may swap it for the reply's list,
     * so the adapter must keep reading the field rather than a saved copy.
     */
    private ArrayList<Brjyxx> brjyxxs = new ArrayList<>();
    private int page =1;
    private Brjyxx brInfo;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
	inflate = inflater.inflate( R.layout.fragment_zhuyuan, null );
	listview = (PullToRefreshListView) inflate.findViewById( R.id.listview );
	// The list is set up with PULL_FROM_START before the listener is attached. Both pull callbacks
	// are still wired, with pull-up going to loadMoreNetDate.
	initListView( PullToRefreshBase.Mode.PULL_FROM_START );
	// 设置监听函数
	listview.setOnRefreshListener( new PullToRefreshBase.OnRefreshListener2<ListView>() {

	    @Override
	    public void onPullDownToRefresh( PullToRefreshBase<ListView> refreshView ) {
		refreshNetDate();
	    }

	    @Override
	    public void onPullUpToRefresh( PullToRefreshBase<ListView> refreshView ) {
		loadMoreNetDate();
	    }
	} );
	myAdapter = new MyAdapter();
	listview.setAdapter( myAdapter );
	listview.setOnItemClickListener( this );
	return inflate;
    }

    @Override
    public void firstVisibleInitData() {
	loading_dialog.show();
	refreshNetDate();
    }

    @Override
    protected boolean initLocalDate() {
	return false;
    }

    @Override
    protected void saveLocalDate() {

    }

    @Override
    protected void refreshNetDate() {
	isLoadMore = false;
	InpatientReq req = new InpatientReq();
	// The department name is read from the application's current selection at each refresh, so a
	// changed selection takes effect on the next pull.
	String daptname = mApplication.NowKeShi.getKeShiName();
	req.setDeptName( daptname );
	req.setAreaType( "" );
	req.setPatientType( "8400000002" );
	req.setOperType( "2010" );
	mHttpUtil.CommPost( req, BrxxLtRes.class, mResultCallback );

    }

    @Override
    protected void loadMoreNetDate() {
	isLoadMore = true;

    }

    @Override
    protected void onSuccess( Object response ) {
	BrxxLtRes brxxLtRes = (BrxxLtRes) response;
	// Trace: a refresh reply with 5 patients makes brjyxxs that 5-item list, and a later load-more
	// reply with 3 appends them for 8. An empty or null reply clears the list on refresh and keeps
	// it on load-more; both show the no-more-data toast.
	if( brxxLtRes != null && brxxLtRes.getBrjyxxs().size() > 0 ) {
	    if( isLoadMore ) {
		brjyxxs.addAll( brxxLtRes.getBrjyxxs() );

	    } else {

		brjyxxs.clear();
		// The old list is cleared, then the field points to the reply's list, so later appends go
		// into that list.
		brjyxxs = (ArrayList<Brjyxx>) brxxLtRes.getBrjyxxs();
	    }
	    myAdapter.notifyDataSetChanged();
	} else {
	    if( !isLoadMore ) {
		brjyxxs.clear();
		myAdapter.notifyDataSetChanged();
	    }
	    ToastUtil.InfoToastNoMoreData( mActivity );
	}
	// Runs after every branch, so the dialog and the pull indicator are released once a reply
	// arrives.
	loading_dialog.dismiss();
	listview.onRefreshComplete();
    }

    @Override
    protected void onFailure( Request request, Exception e ) {
	ToastUtil.Infotoast( mActivity, e.toString() );
	loading_dialog.dismiss();
	listview.onRefreshComplete();

    }

    class MyAdapter extends BaseAdapter {
	/**
	 * One holder field is shared by all getView calls. Each call overwrites it before use, so it
	 * never carries data between rows.
	 */
	private Holder mHolder;

	@Override
	public int getCount() {
	    return brjyxxs != null && brjyxxs.size() > 0 ? brjyxxs.size() : 0;
	}

	@Override
	public Object getItem( int position ) {
	    return brjyxxs.get( position );
	}

	@Override
	public long getItemId( int position ) {
	    return position;
	}

	@Override
	public View getView( int position, View converView, ViewGroup parent ) {
	    Brjyxx item = brjyxxs.get( position );
	    if( converView == null ) {
		converView = LayoutInflater.from( mActivity ).inflate( R.layout.item_fragment_zhuyuan, null );
		mHolder = new Holder();
		mHolder.brxm = (TextView) converView.findViewById( R.id.brxm );
		mHolder.brxb = (ImageView) converView.findViewById( R.id.brxb );
		mHolder.pat_birth = (TextView) converView.findViewById( R.id.pat_birth );
		mHolder.zyh = (TextView) converView.findViewById( R.id.zyh );
		mHolder.rysj = (TextView) converView.findViewById( R.id.rysj );
		mHolder.ward = (TextView) converView.findViewById( R.id.ward );
		mHolder.cwh = (TextView) converView.findViewById( R.id.cwh );
		mHolder.adm_diag = (TextView) converView.findViewById( R.id.adm_diag );
		converView.setTag( mHolder );
	    } else {
		mHolder = (Holder) converView.getTag();
	    }
	    mHolder.brxm.setText( item.getPatientName() );
	    // Any value other than exactly "男", including null, gets the sax_0 image.
	    if( "男".equals( item.getPatientSex() ) ) {
		mHolder.brxb.setImageResource( R.drawable.sax_1 );
	    } else {
		mHolder.brxb.setImageResource( R.drawable.sax_0 );
	    }
	    mHolder.pat_birth.setText( TimeUtil.getAge( item.getPatientBirth() ) );
	    // Each label is prefixed to the raw value, so a null value shows as the label followed by
	    // "null".
	    mHolder.zyh.setText( "住院号：" + item.getHospitalizationNumber() );
	    mHolder.rysj.setText( "入院时间：" + item.getHospitalizedDate() );
	    mHolder.ward.setText( "病区：" + item.getInpatientArea() );
	    mHolder.cwh.setText( "床号：" + item.getBedNumber() );
	    mHolder.adm_diag.setText( "诊断：" + item.getDiagnose() );
	    return converView;
	}

    }

    class Holder {
	TextView brxm;// 姓名
	ImageView brxb;// 性别
	TextView pat_birth;// 年龄
	TextView zyh;// 住院号
	TextView rysj;// 入院时间
	TextView ward;// 病区
	TextView cwh;// 床号
	TextView adm_diag;// 诊断
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
	// The click position is shifted down by one before indexing, so the row at position 1 opens
	// the first patient in brjyxxs.
	brInfo = (Brjyxx) myAdapter.getItem( position - 1 );
	Intent intent = new Intent( getActivity(), PatientInformationActivity.class );
	intent.putExtra( "brInfo", brInfo );
	startActivity( intent );
    }
}
