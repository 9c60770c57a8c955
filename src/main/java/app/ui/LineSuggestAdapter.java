/*
 * Feeds type-ahead line-name suggestions: on each filter pass runQueryOnBackgroundThread searches
 * the SQLCipher ibus_line table for names containing the typed text, and the adapter shows column
 * 0 of each row in a TextView and also returns it as the completed text.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;

/** Suggests line names from the local database while typing. */
public final class LineSuggestAdapter extends CursorAdapter
{
	@Override
	public CharSequence convertToString(Cursor cursor)
	{
		// Column 0 is line_name under its _id alias, so the completed text is the line name
		// itself.
		return cursor.getString(0);
	}

	public LineSuggestAdapter(Context context)
	{
		// 如果Cursor对象不存在，则该参数设为null
		super(context, null);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		return (TextView) LayoutInflater.from(context).inflate(R.layout.search_suggest_item, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
        ((TextView) view).setText(cursor.getString(0));		
	}

	@Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) 
    {      
        net.sqlcipher.Cursor c = null;
        // A null constraint returns a null cursor, which leaves the suggestion list empty.
        if(constraint!=null) 
        {
            // line_name is aliased to _id because CursorAdapter needs an _id column; distinct
            // drops repeated names, and typing 1 matches the pattern %1%.
            String sql = "select distinct(line_name) as _id, line_name from ibus_line where line_name like ? order by line_code";
            c = MyApplication.cipherDatabase.rawQuery(sql, new String[] {"%" + constraint.toString() + "%"});
        } 
        return c;
    }	
}
