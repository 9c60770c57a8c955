/*
 * Turns one street-scape JSON object from the server into a StreetScapeBean, and extracts a single
 * field from a JSON string. The parser copies server keys into bean fields one at a time, chooses
 * the id by the IsStreetActivity flag, falls back between sources for date and location, and
 * builds a liker list plus a sentence joining their names.
 */
package app.ui;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StreetScapeParser {
    /**
     * The mapping goes by key, not by matching names: cover takes UserName and name takes UserID,
     * so check the key on each line before changing a field.
     */
    public static StreetScapeBean parseStreetScape(JSONObject json) throws Exception {
        StreetScapeBean bean = new StreetScapeBean();

        boolean isStreetActivity = StringUtils.getBoolean(json, "IsStreetActivity");

        // Activity entries use ActivityID as the id, and all other entries use StreetScapeID.
        if (isStreetActivity) {
            String id = StringUtils.getUrl(json, "ActivityID");
            bean.id = id;
        } else {
            String id = StringUtils.getUrl(json, "StreetScapeID");
            bean.id = id;
        }

        String area = StringUtils.getUrl(json, "IsStreetActivity");
        bean.region = area;
        String imageName = StringUtils.getUrl(json, "UserName");
        bean.cover = imageName;

        String districtId = StringUtils.getUrl(json, "UserID");
        bean.name = districtId;

        String panoramaId = StringUtils.getUrl(json, "TalkAbout");
        bean.panoramaId = panoramaId;

        // 时间
        String time = StringUtils.getUrl(json, "ReleaseTime");
        bean.date = time;
        String playTimes = StringUtils.getUrl(json, "BrowseNum");
        bean.summary = playTimes;

        // ReleaseDate replaces date only when ReleaseTime fails StringUtils.isValid.
        if (!StringUtils.isValid(time)) {
            String date = StringUtils.getUrl(json, "ReleaseDate");
            bean.date = date;
        }

        // coordinate is set here from ReleaseAddress and set again from Position further down, so
        // the later value is the one kept.
        String position = StringUtils.getUrl(json, "ReleaseAddress");
        bean.coordinate = position;
        String text = StringUtils.getUrl(json, "ThumbUrl");
        bean.author = text;
        String id2 = StringUtils.getUrl(json, "Thumbnail");
        bean.authorId = id2;
        String avatar = StringUtils.getUrl(json, "FinalThumb");
        bean.avatar = avatar;
        String thumb = StringUtils.getUrl(json, "ThumbUrl");
        bean.thumb = thumb;
        String link = StringUtils.getUrl(json, "ThumbUrl");
        bean.link = link;

        // location uses Thumbnail when it is valid and otherwise falls back to link, which is read
        // from ThumbUrl just above, so that line has to stay before this block.
        if (json.has("Thumbnail")) {
            String user = StringUtils.getUrl(json, "Thumbnail");
            if (StringUtils.isValid(user)) {
                bean.location = user;
            } else {
                bean.location = bean.link;
            }
        } else {
            bean.location = bean.link;
        }

        // Click is read twice: as text into city and as a number into count.
        String url = StringUtils.getUrl(json, "Click");
        bean.city = url;
        int type = StringUtils.getInt(json, "Click");
        bean.count = type;
        String district = StringUtils.getUrl(json, "Name");
        bean.title = district;

        // ActivityID is checked before ActivityId; when neither key exists, panorama stays unset.
        if (json.has("ActivityID")) {
            String activityid = StringUtils.getUrl(json, "ActivityID");
            bean.panorama = activityid;
        } else if (json.has("ActivityId")) {
            String activityid = StringUtils.getUrl(json, "ActivityId");
            bean.panorama = activityid;
        }


        int directions = StringUtils.getInt(json, "IsDefault");
        bean.type = directions;

        String origin = StringUtils.getUrl(json, "DefaultUrl");
        bean.source = origin;
        int isExamine = StringUtils.getInt(json, "IsExamine");
        bean.level = isExamine;
        String id3 = StringUtils.getUrl(json, "CreaterID");
        bean.street = id3;

        Double longitude = StringUtils.getDouble(json, "Longitude");
        bean.longitude = longitude;

        Double latitude = StringUtils.getDouble(json, "Latitude");
        bean.latitude = latitude;

        String startTime = StringUtils.getUrl(json, "StartTime");
        bean.district = startTime;
        String endTime = StringUtils.getUrl(json, "EndTime");
        bean.province = endTime;
        String address = StringUtils.getUrl(json, "Position");
        bean.coordinate = address;

        String logo = StringUtils.getUrl(json, "UserPhoto");
        bean.videoUrl = logo;
        String images = StringUtils.getUrl(json, "ReviewCount");
        bean.tag = images;


        // 用户是否赞过
        boolean isClick = StringUtils.getBoolean(json, "IsClick");
        bean.praised = isClick;
        // 赞人列表
        if (json.has("UserClicks")) {
            // When UserClicks is present, clickPersons becomes a new list even if the array is
            // empty; when the key is absent the field is left as the new bean had it.
            JSONArray personArray = json.getJSONArray("UserClicks");
            if (personArray != null) {
                bean.clickPersons = new ArrayList<>();
                int personCount = personArray.length();
                for (int i = 0; i < personCount; i++) {
                    JSONObject personJson = personArray.getJSONObject(i);
                    // getString throws when a key is missing, and the exception leaves
                    // parseStreetScape through its throws clause, aborting the whole parse.
                    String personId = personJson.getString("ClickTargetID");
                    String personName = personJson.getString("UserName");
                    String personAvatar = personJson.getString("UserPhoto");
                    StreetScapeBean.ClickPerson clickPerson = new StreetScapeBean.ClickPerson();
                    clickPerson.id = personId;
                    clickPerson.name = personName;
                    clickPerson.avatar = personAvatar;
                    // Names go into buffer with a separator between entries and a closing phrase
                    // after the last, e.g. three likers give name1, separator, name2, separator,
                    // name3, closing phrase.
                    bean.buffer.append(personName);
                    if (i < personCount - 1) {
                        bean.buffer.append("，");
                    } else {
                        bean.buffer.append(" 觉得很赞");
                    }
                    bean.clickPersons.add(clickPerson);
                }
            }
        }
        return bean;
    }

    /**
     * Parses jsonStr and returns the named field through StringUtils.getUrl; an input that fails
     * StringUtils.isValid returns null, and a parse failure is logged and also returns null.
     */
    public static String extractJsonField(String jsonStr, String field) {
        String region = null;
        try {
            if (StringUtils.isValid(jsonStr)) {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonStr);
                region = StringUtils.getUrl(jsonObject, field);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return region;
    }
}
