/*
 * Writes the plate list into the static SecondaryActivity.plates although it is built for
 * WriteRentHouseActivity; that static field is what the class filter popup reads, whichever
 * callback filled it last.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.SecondaryActivity;
import com.cn.selnevan.fragment.natives.WriteRentHouseActivity;
import com.cn.selnevan.fragment.natives.model.NativePlateBean;

import java.util.ArrayList;

/**
 * 板块检索结果回调监听器。
 */
public final class RentPlateResultCallback implements ListCallback<NativePlateBean> {

	final WriteRentHouseActivity activity;

	public RentPlateResultCallback(WriteRentHouseActivity context) {
		this.activity = context;
	}

	@Override
	public final void onResult(int resultCode, String message, ArrayList<NativePlateBean> plates) {
		SecondaryActivity.plates = plates;
	}
}
