/*
 * Login screen that prefills the form from the most recent saved account and offers a dropdown of
 * all saved accounts. initView finds the views, initListener fills the form from the first history
 * entry, and initData creates the message handler and click wiring. The static accessors expose
 * private views and state to the listener, handler and callback classes attached here, which act
 * on the screen from outside. A login hashes short passwords and passes both credentials to
 * ApiClient with a LoginResultCallback.
 */
package com.cn.selnevan.personalcenter;

import app.ui.ApiClient;
import app.ui.BaseListAdapter;
import app.ui.HistoryDeleteClickListener;
import app.ui.HistorySelectClickListener;
import app.ui.StringUtils;
import app.ui.LoginEditorActionListener;
import app.ui.LoginFocusChangeListener;
import app.ui.LoginHistoryItemClickListener;
import app.ui.LoginMessageHandler;
import app.ui.LoginPopupDismissListener;
import app.ui.LoginResultCallback;
import app.ui.LoginTextWatcher;
import app.ui.ScreenUtils;
import app.ui.Md5Util;
import app.ui.StringTriple;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.personalcenter.view.TopbarView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class LoginCommunity extends BaseActivity implements View.OnClickListener {


	/**
	 * Created in initData. It receives message 0 after the account popup opens and -1 after it
	 * closes, each 200 ms later.
	 */
	private Handler handler;
	private TopbarView topBar;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private TextView loginButton;
	private TextView registButton;
	private TextView findPassButton;
	private LoginUserAdapter userListAdapter;
	private ImageView userImage;
	/**
	 * Saved login history. In each StringTriple, text1 is the username, text2 the avatar URL and
	 * text3 the text put in the password field, which may be null.
	 */
	private List<StringTriple> savedUsers;
	private View usernameLayout;
	private View moreLoginUser;
	private View delCurrentUserBtn;
	private ListView accountListView;

	/**
	 * Rebuilt each time the account dropdown opens; it is null until the first open.
	 */
	private PopupWindow popupWindow;
	private View moreLoginUserBtn;
	private View delPassBtn;

	public static void showToastOf(LoginCommunity community, String text) {
		community.showToast(text);
	}

	public static PopupWindow getPopupWindow(LoginCommunity community) {
		return community.popupWindow;
	}

	public static ListView getAccountListView(LoginCommunity community) {
		return community.accountListView;
	}

	public static EditText getUsernameEdit(LoginCommunity community) {
		return community.usernameEdit;
	}

	public static EditText getPasswordEdit(LoginCommunity community) {
		return community.passwordEdit;
	}

	public static ImageView getUserImage(LoginCommunity community) {
		return community.userImage;
	}

	public static View getDelCurrentUserBtn(LoginCommunity community) {
		return community.delCurrentUserBtn;
	}

	public static View getMoreLoginUserBtn(LoginCommunity community) {
		return community.moreLoginUserBtn;
	}

	public static View getDelPassBtn(LoginCommunity community) {
		return community.delPassBtn;
	}

	public static LoginUserAdapter getUserListAdapter(LoginCommunity community) {
		return community.userListAdapter;
	}

	public static Handler getHandler(LoginCommunity community) {
		return community.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.login_community);
		super.onCreate(savedInstanceState);

	}

	@Override
	protected final void initView() {
		topBar = (TopbarView) findViewById(R.id.top_bar);
		topBar.setTitle(R.string.login);
		topBar.showBackButton();
		usernameEdit = (EditText) findViewById(R.id.login_community_username);
		passwordEdit = (EditText) findViewById(R.id.login_community_password);
		loginButton = (TextView) findViewById(R.id.login_community_login);
		registButton = (TextView) findViewById(R.id.login_community_regist);
		findPassButton = (TextView) findViewById(R.id.findpass);
		userImage = (ImageView) findViewById(R.id.imageView1);
		usernameLayout = findViewById(R.id.usernamelayout);
		moreLoginUser = findViewById(R.id.moreloginuser);
		moreLoginUserBtn = findViewById(R.id.moreloginuserbtn);
		moreLoginUser.setOnClickListener(this);
		// The dropdown toggle and avatar show only when the login history has at least one entry.
		if (MyApplication.dbHelper.loadLoginHistory().size() > 0) {
			moreLoginUser.setVisibility(View.VISIBLE);
			userImage.setVisibility(View.VISIBLE);
		} else {
			moreLoginUser.setVisibility(View.GONE);
			userImage.setVisibility(View.GONE);
		}
		delPassBtn = findView(R.id.delpass_btn);
		passwordEdit.setOnEditorActionListener(new LoginEditorActionListener(LoginCommunity.this));
		passwordEdit.addTextChangedListener(new LoginTextWatcher(LoginCommunity.this));
		delCurrentUserBtn = findViewById(R.id.delcurrentuserbtn);
		delCurrentUserBtn.setOnClickListener(this);
		usernameEdit.setOnFocusChangeListener(new LoginFocusChangeListener(LoginCommunity.this));
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public final void initListener() {
		userListAdapter = new LoginUserAdapter(this);
		savedUsers = MyApplication.dbHelper.loadLoginHistory();
		if (savedUsers != null && savedUsers.size() > 0) {
			// Only entry 0 of the history fills the form. The avatar becomes a square of 30% of
			// ScreenUtils.maxWidth, e.g. 324 px for a width of 1080.
			imageLoader.displayImage(savedUsers.get(0).text2, userImage, displayOptions);
			userImage.getLayoutParams().width = (int) (ScreenUtils.maxWidth*0.3);
			userImage.getLayoutParams().height = (int) (ScreenUtils.maxWidth*0.3);
			usernameEdit.setText(savedUsers.get(0).text1);
			// The password field is filled only when a password was stored for that account.
			if(savedUsers.get(0).text3 != null)
			passwordEdit.setText(savedUsers.get(0).text3);
			if(savedUsers.size() > 0){
				moreLoginUserBtn.setVisibility(View.VISIBLE);
			}else{
				moreLoginUserBtn.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void initData() {
		// Must exist before the account toggle is clicked, since onClick posts delayed messages to
		// it.
		handler = new LoginMessageHandler(this);
		loginButton.setOnClickListener(this);

		registButton.setOnClickListener(this);
		findPassButton.setOnClickListener(this);
	}

	public static void doLogin(LoginCommunity community) {
		community.attemptLogin();
	}

	private void attemptLogin() {
		String username = usernameEdit.getText().toString();
	
		String password = passwordEdit.getText().toString();
		// Both fields must pass StringUtils.isValid; otherwise only the login_empty toast appears
		// and no request is made.
		if (StringUtils.isValid(username) && StringUtils.isValid(password)) {
			setLoading(true);
			// passwords longer than 16 characters are sent as they are
			if (password.length() <= 16) {
				// The bound is inclusive: a 16-character password is still MD5 hashed before
				// sending.
				password = Md5Util.md5(password);
			}
			// The request runs through the ApiClient singleton, and the reply goes to a
			// LoginResultCallback bound to this screen.
			ApiClient.Holder.getInstance().login(this, username, password, new LoginResultCallback(this));
		} else {
			Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.findpass:
			// Find-password and register open the same phone-check screen, told apart by the
			// "whosyourfather" extra ("findpass" or "reg"), and both finish this login screen.
			startActivity(new Intent(this, RegistCheckPhoneActivity.class).putExtra("whosyourfather", "findpass"));
			finish();
			break;
		case R.id.login_community_regist:
			Intent intent= new Intent(this, RegistCheckPhoneActivity.class);
			intent.putExtra("whosyourfather", "reg");
			startActivity(intent);
			finish();
			break;
		case R.id.delcurrentuserbtn:
			usernameEdit.setText(null);
			passwordEdit.setText(null);
			delCurrentUserBtn.setVisibility(View.GONE);
			break;
		case R.id.moreloginuser:
			// A tap on the toggle while the dropdown is open closes it instead of rebuilding it.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				Message message = new Message();
				message.what = -1;
				handler.sendMessageDelayed(message, 200);
			} else {
				View contentView = this.getLayoutInflater().inflate(R.layout.popw_view, null);
				// The width given here is replaced by usernameLayout's width before showing, so
				// the list lines up under the whole username row.
				popupWindow = new PopupWindow(contentView, usernameEdit.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
				accountListView = (ListView) contentView.findViewById(R.id.lsvAccount);
				// History is reloaded from dbHelper on every open, so the list reflects the stored
				// history at that moment.
				userListAdapter.accounts = MyApplication.dbHelper.loadLoginHistory();
				accountListView.setAdapter(userListAdapter);
				// Being focusable and outside-touchable with a transparent background lets a tap
				// outside the popup dismiss it, which then fires LoginPopupDismissListener.
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
				ColorDrawable dw = new ColorDrawable(0x00000000);
				popupWindow.setBackgroundDrawable(dw);
				popupWindow.setOnDismissListener(new LoginPopupDismissListener(LoginCommunity.this));
				accountListView.setOnItemClickListener(new LoginHistoryItemClickListener(LoginCommunity.this));
				popupWindow.setWidth(usernameLayout.getWidth());
				popupWindow.showAsDropDown(usernameLayout, 0, 0);
				Message message = new Message();
				message.what = 0;
				handler.sendMessageDelayed(message, 200);
			}
			break;
		case R.id.delpass_btn:
			passwordEdit.setText(null);
			break;
		case R.id.login_community_login:
			attemptLogin();
			break;
		}
	}

	public static void dismissPopup(LoginCommunity community) {
		// Does nothing when the popup was never built or is already hidden.
		if (community.popupWindow != null && community.popupWindow.isShowing()) {
			community.popupWindow.dismiss();
		}
	}

	/**
	 * Adapter for the dropdown rows. accounts must be assigned before it is attached, and getCount
	 * reports 0 while it is null.
	 */
	public final class LoginUserAdapter extends BaseListAdapter {

		/**
		 * Lets the row click listeners reach the enclosing login screen.
		 */
		public static LoginCommunity getActivity(LoginUserAdapter adapter) {
			return adapter.getOuter();
		}

		public LoginUserAdapter(Context cxt) {
			super(cxt);
		}

		public List<StringTriple> accounts;

		@Override
		public final int getCount() {
			int count = accounts == null ? 0 : accounts.size();
			return count;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new row is inflated only when no convertView is offered, and
			// getCachedView looks up its children.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.loginuserlist_item, null);
			}
			TextView username = (TextView) getCachedView(convertView, R.id.username);
			ImageView userImage = (ImageView) getCachedView(convertView, R.id.userimageview);
			View delbtn = getCachedView(convertView, R.id.delimagview);
			final StringTriple stringTriple = accounts.get(position);
			username.setText(stringTriple.text1);
			// The avatar is loaded only for accounts that have an avatar URL.
			if (stringTriple.text2 != null) {
				imageLoader.displayImage(stringTriple.text2, userImage, imageOptions);
			}
			// Fresh listeners bound to this row's StringTriple are set on every bind, so a
			// recycled row never acts on the account it showed before.
			delbtn.setOnClickListener(new HistoryDeleteClickListener(LoginUserAdapter.this,stringTriple));
			convertView.setOnClickListener(new HistorySelectClickListener(LoginUserAdapter.this,stringTriple));

			return convertView;
		}

		private LoginCommunity getOuter() {
			return LoginCommunity.this;
		}
	}
}
