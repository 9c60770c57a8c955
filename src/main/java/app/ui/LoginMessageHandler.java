/*
 * Message handler behind the login screen. Listeners post small codes to it, and it updates the
 * history arrow, the popup and the password delete button, deletes login-history rows, and relays
 * a refresh code to the market fragments. Codes 0 and -1 both reload the login history to count it
 * and differ only in the arrow drawable. Code 1 deletes a history row and then queues a delayed
 * -1, so the arrow and popup catch up with the new count. Any other code falls through to the base
 * Handler with no effect here.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;
import com.cn.selnevan.personalcenter.LoginCommunity;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

// 登录页Handler
public final class LoginMessageHandler extends Handler {

    final LoginCommunity community;

    public LoginMessageHandler(LoginCommunity community) {
        this.community = community;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                // With history present, the arrow points up. With none, the button, avatar, popup
                // and list are hidden, since there is nothing to pick.
                int accountCount = MyApplication.dbHelper.loadLoginHistory().size();
                if (accountCount > 0) {
                    LoginCommunity.getMoreLoginUserBtn(community).setBackgroundResource(
                            R.drawable.popup_arrow_up);
                } else {
                    LoginCommunity.getMoreLoginUserBtn(community).setVisibility(View.GONE);
                    LoginCommunity.getUserImage(community).setVisibility(View.GONE);
                    if(LoginCommunity.getPopupWindow(community) != null && LoginCommunity.getPopupWindow(community).isShowing()){
                        LoginCommunity.getPopupWindow(community).dismiss();
                    }
                    if( LoginCommunity.getAccountListView(community) != null){
                            LoginCommunity.getAccountListView(community).setVisibility(View.GONE);
                    }
                }
                break;
            case -1:
                // Same checks as code 0, but used after the popup closes or a row is deleted, so
                // the arrow points down.
                int accountCounta = MyApplication.dbHelper.loadLoginHistory().size();
                if (accountCounta > 0) {
                    LoginCommunity.getMoreLoginUserBtn(community).setBackgroundResource(
                            R.drawable.popup_arrow_down);
                } else {
                    LoginCommunity.getMoreLoginUserBtn(community).setVisibility(View.GONE);
                    LoginCommunity.getUserImage(community).setVisibility(View.GONE);
                    if(LoginCommunity.getPopupWindow(community) != null && LoginCommunity.getPopupWindow(community).isShowing()){
                        LoginCommunity.getPopupWindow(community).dismiss();
                    }
                    if( LoginCommunity.getAccountListView(community) != null){
                        LoginCommunity.getAccountListView(community).setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                // msg.obj is the username sent by HistoryDeleteClickListener; it must be non-null,
                // because its toString becomes the where argument.
                String[] whereArgs = new String[]{msg.obj.toString()};
                SQLiteDatabase db = MyApplication.dbHelper.db;
                String whereClause = "USERNAME=?";
                // 删除登录历史（经 NBS 插桩的数据库调用）
                int deleted = !(db instanceof SQLiteDatabase)
                        ? db.delete("login_history_new", whereClause, whereArgs)
                        : NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, "login_history_new", whereClause, whereArgs);
                // A delete that matched no row leaves the list and the username field untouched.
                if (deleted > 0) {
                    // The old list is emptied and then replaced by a freshly loaded one, so the
                    // adapter shows exactly what remains in the table.
                    LoginCommunity.getUserListAdapter(community).accounts.clear();
                    LoginCommunity.getUserListAdapter(community).accounts = MyApplication.dbHelper
                            .loadLoginHistory();
                    if (LoginCommunity.getAccountListView(community) != null) {
                        // If the deleted username is the one typed in the field, the field is
                        // cleared so it does not show a removed account.
                        if (LoginCommunity.getUsernameEdit(community).getText().toString()
                                .equals(msg.obj.toString())) {
                            LoginCommunity.getUsernameEdit(community).setText("");
                        }
                        LoginCommunity.getUserListAdapter(community).notifyDataSetChanged();

                        // After 200 ms, the -1 code recounts history, so deleting the last entry
                        // hides the arrow, avatar and list.
                        Message message = new Message();
                        message.what = -1;
                        LoginCommunity.getHandler(community).sendMessageDelayed(message, 200);
                    }
                }
                break;
            case 2:
                String passText = LoginCommunity.getPasswordEdit(community).getText()
                        .toString();
                // A password made only of spaces counts as empty: "   " hides the delete button,
                // while "a" shows it.
                LoginCommunity.getDelPassBtn(community).setVisibility(
                        "".equals(passText.trim()) ? View.GONE
                                : View.VISIBLE);
                break;
            case -201:
                // Each market fragment receives -201 only when its static handler exists.
                if(LifeMarketFragment.handler != null)
                    LifeMarketFragment.handler.sendEmptyMessage(-201);
                if(LifeMarketFragment_2.handler != null)
                    LifeMarketFragment_2.handler.sendEmptyMessage(-201);
                break;
        }

        super.handleMessage(msg);
    }
}
