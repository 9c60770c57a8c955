package com.cn.selnevan.privateletter;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.AvatarLoadFailFallbackListener;
import app.ui.AvatarLoadFailListener;
import app.ui.BaseListAdapter;
import app.ui.HttpFetcher;
import app.ui.InputFocusChangeListener;
import app.ui.P2PBackClickListener;
import app.ui.P2PRefreshListener;
import app.ui.PrivateChatInfo;
import app.ui.SendButtonClickListener;
import app.ui.StringUtils;
import app.ui.UserProfileClickListener;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Private chat with one user, opened from the letter list (list_id, to_uid, last_uname) and from a
 * user's home page (to_uid). The conversation comes from messageDetailUrl, 10 messages a page,
 * oldest first; pulling down reloads the newest page, pulling up adds the older ones. A sent
 * message goes to postMessageUrl and the conversation is reloaded.
 */
public class P2PPrivateLetter extends BaseActivity {
	private PullToRefreshListView listView;
	private EditText inputView;
	private TextView sendButton;
	private ImageView sendIcon;
	private MessageAdapter adapter;
	private String listId, toUid, lastUname;
	/** Pages already shown (1 after the first load). */
	private int page;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.p2pprivateletter);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.p2p_listview);
		inputView = (EditText) findViewById(R.id.message_edittext);
		sendButton = (TextView) findViewById(R.id.send_tv);
		sendIcon = (ImageView) findViewById(R.id.send_imageview);
	}

	@Override
	public void initData() {
		listId = getIntent().getStringExtra("list_id");
		toUid = getIntent().getStringExtra("to_uid");
		lastUname = getIntent().getStringExtra("last_uname");
		((TextView) findViewById(R.id.content_title_textview)).setText(lastUname == null ? "" : lastUname);
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		loadPage(PullToRefreshBase.Mode.PULL_FROM_START.toString());
	}

	@Override
	public void initListener() {
		listView.setOnRefreshListener(new P2PRefreshListener(this));
		sendButton.setOnClickListener(new SendButtonClickListener(this));
		inputView.setOnFocusChangeListener(new InputFocusChangeListener(this));
		findViewById(R.id.back_layout).setOnClickListener(new P2PBackClickListener(this));
	}

	private void loadPage(String mode) {
		new RefreshTask().execute(mode);
	}

	/**
	 * Loads one page of the conversation. The argument is the pull mode: PULL_FROM_END (older
	 * messages) asks for the next page, any other mode for the first one.
	 */
	public class RefreshTask extends AsyncTask<String, Void, ArrayList<PrivateChatInfo>> {
		private boolean older;

		@Override
		protected ArrayList<PrivateChatInfo> doInBackground(String... modes) {
			older = modes.length > 0 && PullToRefreshBase.Mode.PULL_FROM_END.toString().equals(modes[0]);
			String euid = MyApplication.userCenter == null ? "" : MyApplication.userCenter.phone;
			String url = ApiEndpoints.messageDetailUrl + (StringUtils.isValid(listId) ? "&list_id=" + listId : "")
					+ "&to_uid=" + toUid + "&count=10&page=" + (older ? page + 1 : 1)
					+ MyApplication.getUserParam("mid") + MyApplication.hashPairWithKey(euid, "MessageDetailList");
			String body = new HttpFetcher(url).fetch();
			if (!StringUtils.isValid(body)) {
				return null;
			}
			ArrayList<PrivateChatInfo> messages = new ArrayList<PrivateChatInfo>();
			try {
				JSONArray data = new JSONObject(body).getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject item = data.getJSONObject(i);
					PrivateChatInfo info = new PrivateChatInfo();
					info.listId = StringUtils.getUrl(item, "list_id");
					info.userId = StringUtils.getUrl(item, "from_uid");
					info.lastFromUid = info.userId;
					info.toUid = StringUtils.getUrl(item, "to_uid");
					info.avatar = StringUtils.getUrl(item, "avatar");
					info.lastMessage = StringUtils.getUrl(item, "content");
					info.lastTime = StringUtils.getInt(item, "mtime");
					messages.add(info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return messages;
		}

		@Override
		protected void onPostExecute(ArrayList<PrivateChatInfo> messages) {
			listView.onRefreshComplete();
			if (messages == null) {
				Toast.makeText(P2PPrivateLetter.this, R.string.connect_error, Toast.LENGTH_SHORT).show();
				return;
			}
			if (older) {
				if (!messages.isEmpty()) {
					page++;
					adapter.messages.addAll(0, messages);
				}
			} else {
				page = 1;
				adapter.messages = messages;
				if (!messages.isEmpty() && !StringUtils.isValid(listId)) {
					listId = messages.get(0).listId;
				}
			}
			adapter.notifyDataSetChanged();
			if (!older) {
				listView.getRefreshableView().setSelection(adapter.getCount());
			}
		}
	}

	/** Sends the typed text to the other user; an empty text is not sent. */
	public static void sendMessage(P2PPrivateLetter letter) {
		String content = letter.inputView.getText().toString();
		if ("".equals(content.trim())) {
			return;
		}
		String euid = MyApplication.userCenter == null ? "" : MyApplication.userCenter.phone;
		RequestParams params = new RequestParams();
		params.put("to_uid", letter.toUid);
		params.put("content", content);
		params.put("mid", euid);
		if (StringUtils.isValid(letter.listId)) {
			params.put("list_id", letter.listId);
		}
		letter.showLoading(true);
		new ApiClient(letter).postText(ApiEndpoints.postMessageUrl + MyApplication.hashPairWithKey(euid, "postMessage"),
				params, new SendCallback(letter));
	}

	static final class SendCallback implements ApiClient.TextCallback {
		final P2PPrivateLetter letter;

		SendCallback(P2PPrivateLetter letter) {
			this.letter = letter;
		}

		@Override
		public void onText(String text) {
			letter.showLoading(false);
			int code = -1;
			String message = null;
			try {
				JSONObject json = new JSONObject(text).getJSONObject("message");
				code = StringUtils.getInt(json, "code");
				message = StringUtils.getUrl(json, "text");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (code == 0) {
				letter.inputView.setText("");
				letter.loadPage(PullToRefreshBase.Mode.PULL_FROM_START.toString());
			} else {
				Toast.makeText(letter, StringUtils.isValid(message) ? message : letter.getString(R.string.connect_error),
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onTextError(Throwable throwable, String text) {
			letter.showLoading(false);
			Toast.makeText(letter, R.string.connect_error, Toast.LENGTH_SHORT).show();
		}
	}

	public static TextView getSendButton(P2PPrivateLetter letter) {
		return letter.sendButton;
	}

	public static ImageView getSendIcon(P2PPrivateLetter letter) {
		return letter.sendIcon;
	}

	public static EditText getInputView(P2PPrivateLetter letter) {
		return letter.inputView;
	}

	/** The messages, mine on the right, the other user's on the left with a link to his page. */
	public static final class MessageAdapter extends BaseListAdapter {
		public ArrayList<PrivateChatInfo> messages = new ArrayList<PrivateChatInfo>();

		public MessageAdapter(Context context) {
			super(context);
		}

		public static Context getContext(MessageAdapter adapter) {
			return adapter.context;
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.chat_item, null);
			}
			PrivateChatInfo info = messages.get(position);
			String me = MyApplication.userCenter == null ? null : MyApplication.userCenter.phone;
			boolean mine = me != null && me.equals(info.lastFromUid);
			View meLayout = getCachedView(view, R.id.me_layout);
			View otherLayout = getCachedView(view, R.id.other_layout);
			meLayout.setVisibility(mine ? View.VISIBLE : View.GONE);
			otherLayout.setVisibility(mine ? View.GONE : View.VISIBLE);
			TextView timeView = getCachedView(view, R.id.chattime_tv);
			timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(info.lastTime * 1000L)));
			if (mine) {
				((TextView) getCachedView(view, R.id.me_chatcontent_tv)).setText(info.lastMessage);
				imageLoader.displayImage(info.avatar, (ImageView) getCachedView(view, R.id.me_imageview), imageOptions,
						new AvatarLoadFailListener(this));
			} else {
				((TextView) getCachedView(view, R.id.other_chatcontent_tv)).setText(info.lastMessage);
				ImageView avatarView = getCachedView(view, R.id.other_imageview);
				imageLoader.displayImage(info.avatar, avatarView, imageOptions, new AvatarLoadFailFallbackListener(this));
				avatarView.setOnClickListener(new UserProfileClickListener(this, info));
			}
			return view;
		}
	}
}
