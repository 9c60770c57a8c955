/*
 * Builds the form requests for the listing screens: deleting a goods or house entry, loading paged
 * goods and house lists, loading plate types, and uploading pictures one at a time. Every request
 * carries a "key" from MyApplication.hashPair, built from an action name. The delete and upload
 * requests also carry the current user's uid from MyApplication.userCenter. Each method posts
 * through a new ApiClient and hands the reply to a handler object, which parses it for the
 * caller's callback. One shared instance is reached through Holder.getInstance.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.natives.model.NativePlateBean;
import com.cn.selnevan.fragment.natives.model.SecondaryBean;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public final class ListingApi {
    /**
     * Type 0 deletes a goods entry by "goods_id" and type 1 a house entry by "house_id". The reply
     * goes to a SimpleResultCallback built with valueCallback.
     */
    public final void deleteListing(Context context, int type, String id, ResultCallback<SecondaryBean> valueCallback) {
        RequestParams requestParams = new RequestParams();
        String url = null;
        switch (type) {
            case 0:
                url = TradeUrls.secondDelUrl;
                requestParams.put("goods_id", id);
                requestParams.put("key", MyApplication.hashPair("1", "second_del"));
                break;
            case 1:
                url = TradeUrls.houseDelUrl;
                requestParams.put("house_id", id);
                requestParams.put("key", MyApplication.hashPair("1", "house_del"));
                break;
        }
        // userCenter is dereferenced here, so it must be non-null whenever this runs.
        requestParams.put("uid", MyApplication.userCenter.userId);
        new ApiClient(context).postWithParams(url, requestParams, new SimpleResultCallback(this, valueCallback));
    }

    public final void loadHouseList(Context context, String uid, String districtId, String price, String origin, String rentType, String decoration, String rooms, String direction, int page, ListCallback<SecondaryBean> listCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("district_id", districtId);
        requestParams.put("price", price);
        // An origin of "-1" is passed as null instead of as the string. loadSecondList, by
        // contrast, passes origin unchanged.
        requestParams.put("origin", "-1".equals(origin) ? null : origin);
        requestParams.put("rent_type", rentType);
        requestParams.put("decoration", decoration);
        requestParams.put("rooms", rooms);
        requestParams.put("direction", direction);
        requestParams.put("page", page);
        // Page size is fixed at 10 items; page is passed through as given.
        requestParams.put("page_size", 10);
        requestParams.put("key", MyApplication.hashPair("1", "house_list"));
        // uid is optional and added only when non-empty, so lists can load without a user.
        if (StringUtils.isValid(uid)) {
            requestParams.put("uid", uid);
        }
        new ApiClient(context).postWithParams(TradeUrls.houseListUrl, requestParams, new HouseListResponseHandler(this, listCallback));
    }

    public final void loadPlateTypes(Context context, ListCallback<NativePlateBean> listCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", MyApplication.hashPair("1", "second_type"));
        // The reply goes to a PlateListCallback that also holds the context.
        new ApiClient(context).postWithParams(TradeUrls.secondTypeUrl, requestParams, new PlateListCallback(this, context, listCallback));
    }

    public final void loadSecondList(Context context, String uid, String categoryId, String price, String origin, int page, ListCallback<SecondaryBean> listCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("category_id", categoryId);
        requestParams.put("price", price);
        requestParams.put("origin", origin);
        requestParams.put("page", page);
        requestParams.put("page_size", 10);
        requestParams.put("key", MyApplication.hashPair("1", "second_list"));
        if (StringUtils.isValid(uid)) {
            requestParams.put("uid", uid);
        }
        new ApiClient(context).postWithParams(TradeUrls.secondListUrl, requestParams, new SecondaryListResponseHandler(this, listCallback));
    }

    /**
     * Uploads the picture at index for houseId, handing paths, failedPaths, uploadListener and the
     * current path to HousePageRetryCallback. When paths is null or empty, or index is at or past
     * its end, no request is made and uploadListener gets houseId and failedPaths. With three
     * paths, for example, index 3 reports completion.
     */
    public final void uploadHousePics(Context context, String houseId, int index, List<String> paths, List<String> failedPaths, UploadListener uploadListener) {
        if (paths == null || paths.isEmpty() || index >= paths.size()) {
            if (uploadListener != null) {
                uploadListener.onComplete(houseId, failedPaths);
            }
            return;
        }
        ApiClient apiClient = new ApiClient(context);
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", MyApplication.userCenter.userId);
        requestParams.put("house_id", houseId);
        requestParams.put("key", MyApplication.hashPair("1", "house_pic"));
        String path = paths.get(index);
        // If the file cannot be opened, the exception is only printed and the request is still
        // posted without a "file" part.
        try {
            requestParams.put("file", new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        apiClient.postWithProgress(TradeUrls.housePicUrl, requestParams, new HousePageRetryCallback(this, context, houseId, index, paths, failedPaths, uploadListener, path));
    }

    /**
     * Same flow as uploadHousePics, but with "goods_id", the "second_pic" key, secondPicUrl and
     * PageRetryCallback.
     */
    public final void uploadSecondPics(Context context, String goodsId, int index, List<String> paths, List<String> failedPaths, UploadListener uploadListener) {
        if (paths == null || paths.isEmpty() || index >= paths.size()) {
            if (uploadListener != null) {
                uploadListener.onComplete(goodsId, failedPaths);
            }
            return;
        }
        ApiClient apiClient = new ApiClient(context);
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", MyApplication.userCenter.userId);
        requestParams.put("goods_id", goodsId);
        requestParams.put("key", MyApplication.hashPair("1", "second_pic"));
        String path = paths.get(index);
        try {
            requestParams.put("file", new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        apiClient.postWithProgress(TradeUrls.secondPicUrl, requestParams, new PageRetryCallback(this, context, goodsId, index, paths, failedPaths, uploadListener, path));
    }

    /**
     * Receives the listing id and the list passed as failedPaths once the upload ends. The
     * listeners in this package treat a null or empty list as full success.
     */
    public interface UploadListener {
        void onComplete(String id, List<String> list);
    }

    /**
     * Holder-class singleton: the JVM builds INSTANCE once, thread-safely, when Holder is first
     * initialized.
     */
    public static final class Holder {
        private static final ListingApi INSTANCE = new ListingApi();

        public static ListingApi getInstance() {
            return INSTANCE;
        }
    }
}
