// Stand-in for the Sohu news ad SDK's download records (absent from app.ui): each URL's download
// state and length, kept in the SDK's SharedPreferences so a later start finds the unfinished
// ones (PrepareTask clears them); before a DownloadQueue is made they are kept in memory only.
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.news.ads.sdk.model.emu.DownloadEmue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DownloadQueue {
    private static final Map<String, UrlEntity> entries = new LinkedHashMap<String, UrlEntity>();
    private static SharedPreferences prefs;

    public DownloadQueue(Context context) {
        synchronized (entries) {
            prefs = context.getSharedPreferences("sohu_ad_downloads", Context.MODE_PRIVATE);
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                String[] value = String.valueOf(entry.getValue()).split("\\|");
                try {
                    entries.put(entry.getKey(), new UrlEntity(entry.getKey(), DownloadEmue.valueOf(value[0]),
                            Integer.parseInt(value[1])));
                } catch (Exception e) {
                    prefs.edit().remove(entry.getKey()).apply();
                }
            }
        }
    }

    /** Adds the entity, or replaces the record of its URL. */
    public static void add(UrlEntity entity) {
        synchronized (entries) {
            entries.put(entity.url, entity);
            if (prefs != null) {
                prefs.edit().putString(entity.url, entity.downloadState.name() + "|" + entity.length).apply();
            }
        }
    }

    public static void remove(String url) {
        synchronized (entries) {
            entries.remove(url);
            if (prefs != null) {
                prefs.edit().remove(url).apply();
            }
        }
    }

    public static ArrayList<UrlEntity> getAll() {
        synchronized (entries) {
            return new ArrayList<UrlEntity>(entries.values());
        }
    }

    public static ArrayList<UrlEntity> queryByState(DownloadEmue state) {
        ArrayList<UrlEntity> list = new ArrayList<UrlEntity>();
        for (UrlEntity entity : getAll()) {
            if (entity.downloadState == state) {
                list.add(entity);
            }
        }
        return list;
    }
}
