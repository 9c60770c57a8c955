/*
 * Parses the riders array of the signed riders response into UserCenter objects and reports 0 with
 * the list; invalid text or any exception reports -1 with null.
 */
package app.ui;

import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析线路乘客的基本信息，将乘客信息添加到UserCenter对象，
 * 并把对象加入到ArrayList中，调用回调函数传入列表
 */
final class RidersListHandler implements FormRequest.ResponseListener {
	final BusLineApi api;
    private final ListCallback callback;
    
    RidersListHandler(BusLineApi api, ListCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public final void onResponse(String response) {
		if (StringUtils.isValid(response)) {
    		try {
    			// A missing riders key throws and takes the -1 path, as does any malformed entry.
    			JSONArray jsonArray = NBSJSONObjectInstrumentation.init(response).getJSONArray("riders");
    			int size = jsonArray.length();
    			ArrayList<UserCenter> centers = new ArrayList<UserCenter>();
    			for (int i = 0; i < size; i++) {
    				JSONObject item = jsonArray.getJSONObject(i);
    				UserCenter center = new UserCenter();
    				centers.add(center);
    				// The mapping is fixed: avatar goes to address, birth to avatarUrl, sex to
    				// age, signature to school, uid to phone and uname to nickname, and readers of
    				// these objects rely on it.
    				center.address = StringUtils.getUrl(item, "avatar");
    				center.avatarUrl = StringUtils.getUrl(item, "birth");
    				center.age = StringUtils.getInt(item, "sex");
    				center.school = StringUtils.getUrl(item, "signature");
    				center.phone = StringUtils.getUrl(item, "uid");//用户Id
    				center.nickname = StringUtils.getUrl(item, "uname");
    			}
    			if (callback != null) {
    	        	callback.onResult(0, null, centers);
    	        }
    			return;
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	if (callback != null)
			callback.onResult(-1, null, null);
	}

}
