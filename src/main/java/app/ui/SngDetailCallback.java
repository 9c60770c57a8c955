/*
 * Fills the SngDetail screen from a detail response. When "status" is "ok", onText fills the text
 * fields and splits "attachs" into videos (thumbList) and photos (photoList, with one page view
 * each). It then sets up the video poster, the photo pager, the share URL and the counter. Each
 * stage has its own catch that only prints a message, so a later failure leaves the earlier views
 * as already set. onTextError hides the progress bar and shows a short error toast.
 */
package app.ui;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.njlife.SngDetail;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SngDetailCallback implements ApiClient.TextCallback {
    final SngDetail detail;

    public SngDetailCallback(SngDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onText(String s) {
        // The progress bar is hidden (8 is View.GONE) before parsing, so it goes away whatever the
        // response holds.
        SngDetail.getProgressBar(detail).setVisibility(8);
        System.out.println((new StringBuilder("///返回是")).append(s).toString());
        try {
            SngDetail.setInfoJson(detail, NBSJSONObjectInstrumentation.init(s));
            // A status other than ok leaves the scroll view hidden or shown as it was and changes
            // nothing else. A missing status throws to the outer catch.
            if (SngDetail.getInfoJson(detail).getString("status").equals("ok")) {
                SngDetail.getScrollView(detail).setVisibility(0);
                // The root's paramz object holds attachs. Its file object holds the remark, title,
                // date and author strings.
                SngDetail.setDetailJson(detail, SngDetail.getInfoJson(detail).getJSONObject("paramz"));
                SngDetail.setExtraJson(detail, SngDetail.getDetailJson(detail).getJSONObject("file"));
                TextView textview = SngDetail.getRemarkText(detail);
                // This builder gives the first remark line its blank prefix. Only CRLF pairs are
                // rewritten, each to LF plus the blank string. Example: "a\r\nb" becomes blank +
                // "a" + LF + blank + "b", while a line after a bare LF gets no prefix.
                StringBuilder stringbuilder = new StringBuilder(String.valueOf(detail.getResources().getString(R.string.blank)));
                String s1 = "\r\n";
                String s2 = "\n";
                // every line of the remark starts with the blank indent
                String remark = SngDetail.getExtraJson(detail).getString("remark").replace(s1, (new StringBuilder(String.valueOf(s2))).append(detail.getResources().getString(R.string.blank)).toString());
                String s3 = stringbuilder.append(remark).toString();
                textview.setText(s3);
                TextView titleText = SngDetail.getTitleText(detail);
                JSONObject extraJson = SngDetail.getExtraJson(detail);
                String extraText = extraJson.getString("title");
                titleText.setText(extraText);
                TextView dateText = SngDetail.getDateText(detail);
                String s6 = SngDetail.getExtraJson(detail).getString("date");
                dateText.setText(s6);
                TextView authorText = SngDetail.getAuthorText(detail);
                String statusText = SngDetail.getExtraJson(detail).getString("author");
                authorText.setText(statusText);
                JSONArray detailArray = SngDetail.getDetailJson(detail).getJSONArray("attachs");
                SngDetail.setImageArray(detail, detailArray);
                // pageViews gets a new list on each ok response, while thumbList and photoList are
                // only appended to here.
                ArrayList arraylist = new ArrayList();
                SngDetail.setPageViews(detail, arraylist);
                // With no attachments the pager and page counter are hidden, and the loop below
                // does nothing.
                if (SngDetail.getImageArray(detail).length() == 0) {
                    SngDetail.getViewPager(detail).setVisibility(8);
                    SngDetail.getPageCounter(detail).setVisibility(8);
                }
                int i = 0;
                // One list is shared by every photo page's click listener. It keeps growing as
                // photos are added, so each listener later sees every photo URL.
                ArrayList arraylist2 = new ArrayList();
                do {
                    if (i >= SngDetail.getImageArray(detail).length()) {
                        break;
                    }
                    SngDetail.PhotoEntry photoentry = detail.new PhotoEntry();
                    // Each attachment's imageUrl is the fixed resource host followed by its logo
                    // path, and its title takes the category.
                    String thumbValue = "http://paipairesource.jstv.com";
                    JSONArray imageArray = SngDetail.getImageArray(detail);
                    JSONObject imageJson = imageArray.getJSONObject(i);
                    String logoUrl = imageJson.getString("logo");
                    String stringbuilder2 = (new StringBuilder(String.valueOf(thumbValue))).append(logoUrl).toString();
                    photoentry.imageUrl = stringbuilder2;
                    String s13 = SngDetail.getImageArray(detail).getJSONObject(i).getString("category");
                    photoentry.title = s13;
                    // Entries with category "video" store host + play path in id for
                    // VideoClickListener. Any other category counts as a photo with an empty id
                    // and one inflated sng_list_item view, so pageViews and photoList grow in
                    // step.
                    if (SngDetail.getImageArray(detail).getJSONObject(i).getString("category").equals("video")) {
                        StringBuilder stringbuilder3 = new StringBuilder("http://paipairesource.jstv.com");
                        String dataValue = SngDetail.getImageArray(detail).getJSONObject(i).getString("play");
                        String s15 = stringbuilder3.append(dataValue).toString();
                        photoentry.id = s15;
                        detail.thumbList.add(photoentry);
                    } else {
                        arraylist2.add(photoentry.imageUrl);
                        photoentry.id = "";
                        detail.photoList.add(photoentry);
                        LayoutInflater inflater = SngDetail.getInflater(detail);
                        ViewGroup viewgroup = (ViewGroup) inflater.inflate(R.layout.sng_list_item, null);
                        SngDetail.getPageViews(detail).add(viewgroup);
                        viewgroup.setOnClickListener(new ImageClickListener(this, arraylist2));
                    }
                    i++;
                } while (true);
                System.out.println((new StringBuilder((new StringBuilder("///videodata.size=")).append(detail.thumbList.size()).append("data.size=").toString())).append(detail.photoList.size()).toString());
                try {
                    // With at least one video, the layout is shown (0 is VISIBLE) with the first
                    // video's logo as its poster, and tapping it plays that video. Otherwise the
                    // layout is hidden.
                    if (detail.thumbList != null) {
                        if (detail.thumbList.size() > 0) {
                            SngDetail.getVideoLayout(detail).setVisibility(0);
                            String s17 = detail.thumbList.get(0).imageUrl;
                            detail.imageLoader.displayImage(s17, SngDetail.getVideoImage(detail), SngDetail.getImageOptions(detail));
                            SngDetail.getVideoLayout(detail).setOnClickListener(new VideoClickListener(this));
                        } else {
                            SngDetail.getVideoLayout(detail).setVisibility(8);
                        }
                    }
                } catch (Exception exception) {
                    // A failure in the video stage is only printed, and the photo stage below
                    // still runs.
                    String s19 = exception.getMessage();
                    System.out.println((new StringBuilder("///e=")).append(s19).toString());
                }
                try {
                    // With no photos, the photo area and icon are hidden and the method ends,
                    // leaving the share URL, pager and counter unset.
                    if (detail.photoList.size() == 0) {
                        SngDetail.getSngLayout(detail).setVisibility(8);
                        SngDetail.getIconImage(detail).setVisibility(8);
                        return;
                    }
                    String s20 = detail.photoList.get(0).imageUrl;
                    // The first photo's URL becomes the share URL that ShareClickListener2 sends.
                    SngDetail.setShareUrl(detail, s20);
                    SngDetail.getSngLayout(detail).setVisibility(0);
                    // The icon shows only when there are two or more photos.
                    if (detail.photoList.size() == 1) {
                        SngDetail.getIconImage(detail).setVisibility(8);
                        StringBuilder stringbuilder8 = (new StringBuilder("///图片数=")).append(detail.photoList.size());
                        String s22 = stringbuilder8.toString();
                        System.out.println(s22);
                    } else {
                        StringBuilder stringbuilder10 = (new StringBuilder("///图片数2=")).append(detail.photoList.size());
                        String s23 = stringbuilder10.toString();
                        System.out.println(s23);
                        SngDetail.getIconImage(detail).setVisibility(0);
                    }
                    ViewPager viewpager = SngDetail.getViewPager(detail);
                    ArrayList<SngDetail.PhotoEntry> pushList = detail.photoList;
                    SngDetail sngdetail = detail;
                    // The pager adapter gets photoList, and the counter starts at the first page:
                    // for example, 3 photos show "1/3".
                    viewpager.setAdapter(detail.new ImagePagerAdapter(sngdetail, pushList));
                    TextView countText = SngDetail.getPageCounter(detail);
                    StringBuilder stringbuilder9 = (new StringBuilder("1/")).append(String.valueOf(detail.photoList.size()));
                    String s25 = stringbuilder9.toString();
                    countText.setText(s25);
                    return;
                } catch (Exception exception1) {
                    StringBuilder stringbuilder11 = (new StringBuilder("///e2=")).append(exception1.getMessage());
                    String s26 = stringbuilder11.toString();
                    System.out.println(s26);
                    return;
                }
            }
        } catch (Exception exception2) {
            // Failures while parsing the root, the status or the text fields land here and are
            // only printed. The views keep whatever state they had reached.
            StringBuilder stringbuilder = (new StringBuilder("///e3=")).append(exception2.getMessage());
            String s27 = stringbuilder.toString();
            System.out.println(s27);
        }
    }

    @Override
    public final void onTextError(Throwable throwable, String s) {
        // The failure text is only printed. The progress bar is hidden and a short toast (0 is
        // LENGTH_SHORT) shows a fixed network-error message.
        StringBuilder stringbuilder = (new StringBuilder("///onFailure")).append(s);
        String s1 = stringbuilder.toString();
        System.out.println(s1);
        SngDetail.getProgressBar(detail).setVisibility(8);
        SngDetail sngdetail = detail;
        int i = 0;
        String s2 = "网络错误,请稍后重试";
        Toast.makeText(sngdetail, s2, i).show();
    }
}
