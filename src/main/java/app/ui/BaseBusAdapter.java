/*
 * Gives list adapters empty defaults (no rows, null views) plus a per-row cache of child views.
 * getCachedView keeps a SparseArray keyed by view id in the row view's tag. Each child is
 * therefore looked up with findViewById once per recycled row and reused afterwards.
 */
package app.ui;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class BaseBusAdapter extends BaseAdapter {
	
	public int getCount(){
		return 0;
	}
	
	public Object getItem(int position){
		return null;
	}
	
	public long getItemId(int position){
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent){
		return null;
	}
	
	@SuppressWarnings("unchecked")
    public <T extends View> T getCachedView(View convertView, int viewId) {  
        // The row's tag must be free for this cache; any other tag object makes this cast fail.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();  
        
        if (viewHolder == null) {  
        	viewHolder = new SparseArray<View>();
        	convertView.setTag(viewHolder);  
        }  
        View childView = viewHolder.get(viewId);  
        if (childView == null) {  
        	childView = convertView.findViewById(viewId);  
        	viewHolder.put(viewId, childView);  
        }  
        // The cast is unchecked, so a wrong T fails at the caller's assignment. An id that is not
        // found caches null and is searched again on every call.
        return (T) childView;  
    }

}
