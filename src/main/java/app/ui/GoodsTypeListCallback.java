/*
 * Parses the goods type tree into GoodsTypeBean objects for a ListCallback: each data element is a
 * level 1 type, and its subTypeList string holds a JSON array of level 2 children that record the
 * parent's id. A successful parse reports status 0 with the full list; blank text or any exception
 * reports -1 with null.
 */
package app.ui;

import com.cn.selnevan.fragment.newmall.bean.GoodsTypeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品类型列表回调
 *
 */
final class GoodsTypeListCallback implements FormRequest.ResponseListener {
    private final ListCallback listener;

    GoodsTypeListCallback(ListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String result) {
        if (StringUtils.isValid(result)) {
            try {
                JSONObject root = NBSJSONObjectInstrumentation.init(result);
                ArrayList<GoodsTypeBean> dataList = new ArrayList<GoodsTypeBean>();

                // A missing data array throws here and ends in -1.
                JSONArray typesArray = root.getJSONArray("data");
                int tsize = typesArray.length();
                for (int i = 0; i < tsize; i++) {
                    GoodsTypeBean data = new GoodsTypeBean();
                    // Added before its fields are filled, so order in the list follows order in
                    // the array.
                    dataList.add(data);

                    JSONObject type = typesArray.getJSONObject(i);
                    data.id = StringUtils.getUrl(type, "typeId");
                    data.level = 1;
                    data.name = StringUtils.getUrl(type, "typeName");

                    // 子类型列表以字符串形式嵌套
                    String subTypeList = StringUtils.getUrl(type, "subTypeList");
                    if (StringUtils.isValid(subTypeList)) {
                        // An empty or invalid string leaves children empty. Malformed JSON here
                        // fails the whole list with -1.
                        JSONArray stArray = NBSJSONArrayInstrumentation.init(subTypeList);
                        int stSize = stArray.length();
                        for (int j = 0; j < stSize; j++) {
                            GoodsTypeBean subData = new GoodsTypeBean();
                            data.children.add(subData);

                            JSONObject subtype = stArray.getJSONObject(j);
                            // Copied from the parent, which has already read its typeId, so each
                            // child can point back to it.
                            subData.parentId = data.id;
                            subData.level = 2;
                            subData.id = StringUtils.getUrl(subtype, "subTypeId");
                            subData.name = StringUtils.getUrl(subtype, "subTypeName");
                        }
                    }
                }

                // Both levels are complete by now; the listener never sees a partly built tree.
                if (null != listener) {
                    listener.onResult(0, null, dataList);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (null != listener) {
            listener.onResult(-1, null, null);
        }
    }
}
