/*
 * Feeds station-name suggestions. runQueryOnBackgroundThread searches the SQLCipher ibus_station
 * table for names containing the typed text, and column 0 of each row is both the shown text and
 * the text put back into the input.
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

public final class StationSuggestAdapter extends CursorAdapter
{
	@Override
	public CharSequence convertToString(Cursor cursor)
	{
		return cursor.getString(0);
	}

	public StationSuggestAdapter(Context context)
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
        // A null constraint yields a null cursor and so no suggestions.
        if(constraint!=null) 
        {
            // Only rows with is_true=1 count, and group by collapses repeated names. st_name
            // doubles as _id because CursorAdapter needs that column; typing Park matches %Park%.
            String sql = "select st_name as _id,st_name from ibus_station where is_true=1 and st_name like ? group by st_name";
            c = MyApplication.cipherDatabase.rawQuery(sql, new String[] {"%" + constraint.toString() + "%"});
        } 
        return c;
    }	
}
