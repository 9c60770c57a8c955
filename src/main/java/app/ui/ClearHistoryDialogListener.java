/*
 * When the dialog button bound to this listener is pressed, every row of the search_history table
 * is deleted. SearchActivity.reloadHistory then refreshes the screen from the emptied table.
 */
package app.ui;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.search.SearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public final class ClearHistoryDialogListener implements DialogInterface.OnClickListener {
	final SearchActivity activity;

	public ClearHistoryDialogListener(SearchActivity paramSearchActivity) {
		this.activity = paramSearchActivity;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
		SQLiteDatabase sqLiteDatabase = MyApplication.dbHelper.db;
		if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
			sqLiteDatabase.execSQL("delete from search_history");
		} else {
			// A real SQLiteDatabase goes through the instrumentation wrapper, which still runs the
			// same delete statement.
			NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "delete from search_history");
		}
		SearchActivity.reloadHistory(activity);
	}
}
