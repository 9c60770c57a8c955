/*
 * Asks the user to confirm deleting one ProductGridAdapter item in a cancelable alert dialog. Only
 * the delete button goes on, handing the position and bean id to ProductDeleteConfirmListener. The
 * cancel button has no listener and just closes the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.model.SecondaryBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ProductDeleteClickListener implements View.OnClickListener {
	/**
	 * Item index fixed when getView bound this listener.
	 */
	private final int position;
	private final SecondaryBean bean;
	final ProductGridAdapter adapter;

	ProductDeleteClickListener(ProductGridAdapter adapter, int position, SecondaryBean bean) {
		this.adapter = adapter;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(adapter.context);
		dlgBuilder.setTitle(R.string.prompt).setMessage("确认要删除本条信息？").setIcon(android.R.drawable.ic_dialog_alert);
		dlgBuilder.setCancelable(true);
		dlgBuilder.setPositiveButton(R.string.delete, new ProductDeleteConfirmListener(adapter, position, bean.id)).setNegativeButton(R.string.cancel, null).show();
	}
}
