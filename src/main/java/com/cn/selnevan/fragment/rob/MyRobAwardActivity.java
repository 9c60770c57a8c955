/*
 * Shows one prize round passed in the launching Intent under "data". A header above a
 * pull-to-refresh list holds the round's image and description, a progress bar of joined against
 * total times with a label that follows the bar's fill point, and the user's coin figure from
 * MyApplication.zoomFactor. initView builds and sizes the header. initListener then fills it from
 * the bean and sends a GET for the round's open list, with RobAwardCallback receiving the reply.
 * Static accessors expose the list, the adapter and the current bean to code outside the class.
 */
package com.cn.selnevan.fragment.rob;

import app.ui.Config;
import app.ui.StringUtils;
import app.ui.RobApi;
import app.ui.RobAwardAdapter;
import app.ui.RobAwardCallback;
import app.ui.RobAwardDetailListener;
import app.ui.RobAwardImageCallback;
import app.ui.RobAwardRequestCallback;
import app.ui.RobUrls;
import app.ui.ScreenUtils;
import app.ui.FormRequest;
import app.ui.AppUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.rob.model.RobBean;
import com.cn.selnevan.fragment.view.ShapeTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 我开奖了的大奖列表
 */
public class MyRobAwardActivity extends BaseActivity {
	private PullToRefreshListView robListView;
	private TextView integralTv;
	View protextLayout;
	ProgressBar progressBar;
	private RobAwardAdapter adapter;
	TextView descTv;
	TextView progressText;
	TextView joinedNumTv;
	TextView restJoinNumTv;
	/**商品图*/
	ImageView productImageView;
	/**当前选中的大奖*/
	private RobBean robBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.myrobaward_layout);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected final void initView() {

		/**我的抢币*/
		integralTv = (TextView) findView(R.id.integral_tv);
		robListView = (PullToRefreshListView) findView(R.id.roblistview);
		// The header is inflated without a parent and added to the ListView inside the
		// PullToRefreshListView, so it scrolls with the rows; its child views are found through
		// headView, not through the activity.
		View headView=LayoutInflater.from(this).inflate(R.layout.myrobaward_head, null);
		robListView.getRefreshableView().addHeaderView(headView);
		progressBar=(ProgressBar) headView.findViewById(R.id.progress);
		protextLayout=headView.findViewById(R.id.protext_layout);
		descTv=(TextView) headView.findViewById(R.id.robdesc_tv);
		progressText=(TextView) headView.findViewById(R.id.progress_text);
		LinearLayout productImageLayout=(LinearLayout) headView.findViewById(R.id.product_imageview_layout);
		productImageView=(ImageView) headView.findViewById(R.id.product_imageview);
		joinedNumTv=(TextView) headView.findViewById(R.id.joined_num_tv);
		restJoinNumTv=(TextView) headView.findViewById(R.id.restjoin_num_tv);
		ShapeTextView detailTv=(ShapeTextView) headView.findViewById(R.id.robdetail_tv);
		detailTv.applyShape(0, 128.0f, 1,Color.rgb(127, 127, 127));
		ViewGroup.LayoutParams lp=detailTv.getLayoutParams();
		// The detail button spans two thirds of the screen width, e.g. 720 px gives 480 px.
		lp.width=ScreenUtils.maxWidth*2/3;
		detailTv.setLayoutParams(lp);
		detailTv.setOnClickListener(new RobAwardDetailListener(this));
		ViewGroup.LayoutParams lp2=productImageLayout.getLayoutParams();
		// The image area keeps a 640:280 ratio to the screen width: a 720 px screen gives
		// 720*280/640 = 315 px of height.
		lp2.height=ScreenUtils.maxWidth*280/640;
		productImageLayout.setLayoutParams(lp2);
		
	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final void initListener() {
		// The bean is used without a null check, so the launching Intent must carry a RobBean
		// under "data".
		robBean = (RobBean) getIntent().getSerializableExtra("data");
				/**加载图片*/
				if (StringUtils.isValid(robBean.imageUrl)) {
					imageLoader.displayImage(
							robBean.imageUrl,
							productImageView, displayOptions,
							new RobAwardImageCallback(this)
					);
				}
		String remark=robBean.description;
		descTv.setText(remark);

		int totalCount=robBean.totalTimes;
		int progress=robBean.joinedTimes;
		// Digit count of the joined number, used only in the label offset below.
		int length=(progress+"").length();
		progressBar.setMax(totalCount);
		progressBar.setProgress(progress);
		progressText.setText(progress+"");	
		joinedNumTv.setText(robBean.joinedTimes+"");
		restJoinNumTv.setText(robBean.leftTimes+"");

		// The label is measured before its margin is set because its width is part of the offset.
		int measuredWidth = AppUtils.getMeasuredSize(protextLayout, 0);
		ViewGroup.LayoutParams lp=progressBar.getLayoutParams();
		// The bar spans the screen width less 100 dp, and the same width is used to place the
		// label.
		int width=ScreenUtils.maxWidth-AppUtils.dipToPx(this, 100.0f);
		lp.width=width;
		progressBar.setLayoutParams(lp);
		RelativeLayout.LayoutParams lp2=(RelativeLayout.LayoutParams) protextLayout.getLayoutParams();
		// The label's right edge is placed at the fill point, then shifted right by half its width
		// divided by the digit count. Example: progress 25 of 100, bar 600 px, label 40 px, 2
		// digits: 150 - 40 + 10 = 120.
		lp2.leftMargin=(int)(progress/(double)totalCount*width)-measuredWidth+(int)(0.5*measuredWidth/length);
		protextLayout.setLayoutParams(lp2);

		String numStr = MyApplication.zoomFactor+"";
		// A trailing ".0" is dropped so whole values show as integers, e.g. "12.0" becomes "12";
		// other decimals are shown as formatted.
		if(numStr.endsWith(".0")){
			numStr=numStr.replace(".0","");
		}
		integralTv.setText(numStr);
		adapter=new RobAwardAdapter(this);
		robListView.setAdapter(adapter);
		
		// The progress indicator is shown before the open-list request is sent.
		showProgress(true);
		RobApi robApi = RobApi.RobApiHolder.getInstance();
		RobAwardRequestCallback callback = new RobAwardRequestCallback(this);
		String[] params = {"snatchId" + robBean.id, MyApplication.appendUserIdOrDefault("euid")};
		// The URL carries snatchId and the user parameter from MyApplication; params holds the
		// values passed to getWithSignature alongside it.
		String url = String.valueOf(Config.robOpenListUrl) + "?snatchId=" + robBean.id
				+ MyApplication.getUserParamOrDefault("euid");
		new FormRequest(this).getWithSignature(RobUrls.openList, params, url,
				new RobAwardCallback(robApi, robBean, callback));
	}


	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
	public static PullToRefreshListView getRobListView(MyRobAwardActivity activity) {
		return activity.robListView;
	}
	public static RobAwardAdapter getAdapter(MyRobAwardActivity activity) {
		return activity.adapter;
	}
	/**
	 * 获得当前大奖
	 */
	public static RobBean getRobBean(MyRobAwardActivity activity) {
		return activity.robBean;
	}
}
