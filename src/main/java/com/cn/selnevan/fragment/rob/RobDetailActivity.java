/*
 * Shows the detail of one round from the bean passed under "data". Depending on the bean's
 * snatchState, it either fetches the drawn result or plays a waiting animation while the draw is
 * fetched. initView binds the views, initData makes the product area clickable, and initListener
 * fills the views through updateDetails and starts a detail request whose callback depends on the
 * state. showResult changes the screen only after setAwaitingResult has been called. The invite
 * button opens a multi-select friend picker, and a successful pick under request code 3009 sends
 * an invite. Static accessors expose views and state to code outside the class.
 */
package com.cn.selnevan.fragment.rob;

import app.ui.StringUtils;
import app.ui.RobApi;
import app.ui.RobDetailDismissRunnable;
import app.ui.RobDetailHandler;
import app.ui.RobDetailInviteCallback;
import app.ui.RobDetailOpenAwardCallback;
import app.ui.RobDetailResultCallback;
import app.ui.ScreenUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.circles.CallFriendActivity;
import com.cn.selnevan.fragment.rob.model.RobBean;
import com.cn.selnevan.fragment.rob.model.RobResultBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class RobDetailActivity extends BaseActivity {
	private TextView titleTextView;
	private ImageView productImageView;
	private View resultLayout;
	private View spaceView;
	private TextView awardNumberTv;
	private TextView awardNicknameTv;
	private TextView joinNumberTv;
	private TextView robTextTv;
	private TextView leftTimeTv;
	/**
	 * The handler and dismissRunnable are both built with this activity; onBackPressed removes
	 * pending posts of dismissRunnable from this handler.
	 */
	private Handler handler=new RobDetailHandler(this);
	public Runnable dismissRunnable =new RobDetailDismissRunnable(this);
	/**
	 * Stays false until setAwaitingResult is called, and showResult does nothing while it is
	 * false.
	 */
	private boolean awaitingResult;
	private RobResultBean robResult;
	private LinearLayout productLayout;
	private TextView joinedNumTv;
	private TextView restJoinNumTv;
	private ProgressBar progressBar;
	private TextView descTv;
	private RobBean robBean;
	/**
	 * Copy of the bean's snatchState taken in initListener.
	 */
	int status;
	public int rawCount;
	public int rawFlag;
	private AnimationDrawable awardAnimation;
	private ImageView openAwardImageView;
	private int position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.robresult_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		/**大奖标题*/
		titleTextView= (TextView) findView(R.id.content_title_textview);
		productImageView= (ImageView) findView(R.id.robimageview);
		progressBar=(ProgressBar) findView(R.id.progress);
		resultLayout= findView(R.id.result_layout);
		spaceView=findView(R.id.space_tv);
		awardNumberTv=(TextView) findView(R.id.robaward_number);
		awardNicknameTv=(TextView) findView(R.id.awardnickname_tv);
		joinNumberTv=(TextView) findView(R.id.joinnumber_tv);
		productLayout=(LinearLayout) findView(R.id.robproduct_layout);
		joinedNumTv=(TextView) findView(R.id.joined_num_tv);
		restJoinNumTv=(TextView) findView(R.id.restjoin_num_tv);
		descTv=(TextView) findView(R.id.robdesc_tv);
		robTextTv=(TextView)findView(R.id.robtext_tv);
		leftTimeTv=(TextView)findView(R.id.roblefttime_tv);
		openAwardImageView=(ImageView) findView(R.id.openaward_imageview);
	}

	@Override
	protected final void initData() {
		productLayout.setOnClickListener(this);
	}

	@Override
	protected final void initListener() {
		// Defaults to -1 when the Intent carries no position.
		position=getIntent().getIntExtra("position", -1);
		Object object = getIntent().getSerializableExtra("data");
		// Without a bean, nothing is shown or requested.
		if(object!=null) {
			robBean = (RobBean) object;
			status=robBean.snatchState;
			updateDetails(robBean);
			// State 3 shows the progress indicator and fetches the detail for the result callback.
			// State 2 plays the waiting animation and fetches with the open-award callback. Any
			// other state only shows the bean's fields.
			if(robBean.snatchState==3) {
				showProgress(true);
				RobApi.RobApiHolder.getInstance().loadDetail(this,robBean.id,
						new RobDetailResultCallback(this));
			}else if(robBean.snatchState==2) {
				openAwardImageView.setVisibility(View.VISIBLE);
				openAwardImageView.setBackgroundResource(R.anim.waitopenaward_anim);
				// The animation is read back from the background set just above and kept so that
				// showResult and onBackPressed can stop it.
				awardAnimation = (AnimationDrawable) openAwardImageView.getBackground();
				awardAnimation.start();
				RobApi.RobApiHolder.getInstance().loadDetail(this,robBean.id,
						new RobDetailOpenAwardCallback(this));
			}
		}
	}
	public static View getResultLayout(RobDetailActivity activity) {
		return activity.resultLayout;
	}
	public static View getSpaceView(RobDetailActivity activity) {
		return activity.spaceView;
	}
	public static ImageView getOpenAwardImageView(RobDetailActivity activity) {
		return activity.openAwardImageView;
	}
	public static TextView getTitleTextView(RobDetailActivity activity) {
		return activity.titleTextView;
	}
	public static TextView getAwardNumberTv(RobDetailActivity activity) {
		return activity.awardNumberTv;
	}
	public static TextView getAwardNicknameTv(RobDetailActivity activity) {
		return activity.awardNicknameTv;
	}
	public static TextView getJoinNumberTv(RobDetailActivity activity) {
		return activity.joinNumberTv;
	}
	public static TextView getRobTextTv(RobDetailActivity activity) {
		return activity.robTextTv;
	}
	public static TextView getLeftTimeTv(RobDetailActivity activity) {
		return activity.leftTimeTv;
	}
	public static RobBean getRobBean(RobDetailActivity activity) {
		return activity.robBean;
	}
	public static AnimationDrawable getAwardAnimation(RobDetailActivity activity) {
		return activity.awardAnimation;
	}
	public static void setAwardAnimation(RobDetailActivity activity, AnimationDrawable drawable) {
		activity.awardAnimation = drawable;
	}
	public static void setAwaitingResult(RobDetailActivity activity) {
		activity.awaitingResult=true;
	}
	public static Handler getHandler(RobDetailActivity activity) {
		return activity.handler;
	}

	public static void setRobResult(RobDetailActivity activity, RobResultBean result) {
		activity.robResult = result;
		
	}

	public static RobResultBean getRobResult(RobDetailActivity activity) {
		return activity.robResult;
	}
	public static void showResult(RobDetailActivity activity, RobResultBean robResult2) {
		// With a result, the waiting animation is stopped and removed, and the winner's number,
		// name and times fill the result layout. With null, the no-result text is shown instead. A
		// non-null result needs awardAnimation to be set, which the state-2 branch or
		// setAwardAnimation does.
		if(activity.awaitingResult) {
			if(robResult2!=null) {
				activity.awardAnimation.stop();
				activity.openAwardImageView.setBackgroundDrawable(null);
				activity.openAwardImageView.setVisibility(View.GONE);
				activity.resultLayout.setVisibility(View.VISIBLE);
				activity.spaceView.setVisibility(View.VISIBLE);
				activity.awardNumberTv.setText(robResult2.snatchNo);
				activity.awardNicknameTv.setText(robResult2.userName);
				activity.joinNumberTv.setText(robResult2.winTimes);
			}else {
				activity.robTextTv.setVisibility(View.VISIBLE);
				activity.robTextTv.setText(R.string.robresult_no);
			}
		}
	}
	/**
	 * Lets outside code redraw the detail fields from a newer bean.
	 */
	public static void refreshDetails(RobDetailActivity activity, RobBean robBean) {
		activity.updateDetails(robBean);
	}
	private void updateDetails(RobBean robBean2) {
		RobBean robBean = robBean2;
		if(robBean2 instanceof RobResultBean) {
			robBean = (RobResultBean) robBean2;
		}
		/**加载图片*/
		if(StringUtils.isValid(robBean.imageUrl)) {
			imageLoader.displayImage(
					robBean.imageUrl,
					productImageView, displayOptions
			);
		}
		// The max is set before the progress so the joined count is measured against this round's
		// total, e.g. 30 joined of 120 fills a quarter of the bar.
		progressBar.setMax(robBean.totalTimes);
		progressBar.setProgress(robBean.joinedTimes);

		joinedNumTv.setText(robBean.joinedTimes+"");
		restJoinNumTv.setText(robBean.leftTimes+"");
		descTv.setText(robBean.description);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.robproduct_layout:

			// Opens the web detail screen with the same bean.
			startActivity(new Intent(this,RobDetailWeb.class).putExtra("data",robBean));
			break;

		case R.id.invote_btn:
			// When ScreenUtils.verboseEnabled is false, the login screen opens instead of the
			// friend picker.
			if (!ScreenUtils.verboseEnabled) {

				MyApplication.startLogin(this);

			} else {
				Intent intent=new Intent(this, CallFriendActivity.class)
				.putExtra("select_type", "multi");
				// Request code 3009 links this picker to its case in onActivityResult.
				startActivityForResult(intent,3009);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results returned with RESULT_OK are handled.
		if(resultCode==Activity.RESULT_OK) {
			switch (requestCode) {
			case 3009:
				if(data!=null) {
					String friends = data.getStringExtra("friends");
					// Only a friends string accepted by StringUtils.isValid triggers the invite;
					// otherwise nothing is sent.
					if(StringUtils.isValid(friends)) {
						showProgress(true);
						// The invite sends the current user's id along with the picked friends
						// string, and the progress indicator is shown first.
						RobApi.RobApiHolder.getInstance().invite(this,MyApplication.userCenter.userId,friends,new RobDetailInviteCallback(this));
					}
				}
				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	public void onBack(View view) {
		onBackPressed();
	}
	@Override
	public void onBackPressed() {
		// Both checks guard against null: the animation exists only after the state-2 branch or
		// setAwardAnimation. Removing dismissRunnable keeps it from running after the screen is
		// left.
		if(awardAnimation!=null) {
			awardAnimation.stop();
		}
		if(handler!=null) {
			handler.removeCallbacks(dismissRunnable);
		}
		super.onBackPressed();
	}
}
