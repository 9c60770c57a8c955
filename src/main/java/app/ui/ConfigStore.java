package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * The remote config lives in a JSON file under the app files directory, and long values live in
 * SharedPreferences.
 */
public final class ConfigStore {
    private static final String SDK_CFG_FILENAME	= ".sdk_cfg";
    private static final String PREFERENCE_NAME		= "SDK_CONFIG";
    
    public static final class RemoteConfig {
        public long updatedTime = 0;
        public String url = null;
        public String md5 = null;

        RemoteConfig() {}
        
        public static RemoteConfig fromJson(JSONObject json) {
            RemoteConfig rlt = new RemoteConfig();
            // Missing keys fall back to 0 or null.
            rlt.updatedTime = json.optLong("updated_time", 0);
            rlt.url         = json.optString("url", null);
            rlt.md5         = json.optString("md5", null);
            
            return rlt;
        }
    }
    
    private Context context = null;
    private String  metadataDir = null;
    public RemoteConfig config = null;
    
    public ConfigStore(Context context) {
        this.context = context;
        
        // The directory is created up front so writes can open the file directly. The result of
        // mkdirs is not checked.
        metadataDir = this.context.getFilesDir() + "/Media/METADATA/";
        File f = new File(metadataDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        
        // A missing file or unparsable JSON leaves config null, and the constructor does not throw
        // for either.
        String data = readFile(SDK_CFG_FILENAME);
        if (data != null) {
            try {
                config = RemoteConfig.fromJson(new JSONObject(data));
                
            } catch (Exception e) {	}
        }
    }
    
    public final long getLongPreference(String key, long defValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return preferences.getLong(key, defValue);
    }
    
    public final void putLongPreference(String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        preferences.edit().putLong(key, value).commit();
    }
    
    /**
     * config is replaced only after the file write succeeds, so memory matches disk. Any
     * exception, including a null json failing in fromJson, returns false and keeps the old
     * config.
     */
    public final synchronized boolean updateConfig(JSONObject json) {
        boolean ok = false;
        try {
            RemoteConfig config_tmp = RemoteConfig.fromJson(json);
            if (writeFile(SDK_CFG_FILENAME, !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json))) {
                config = config_tmp;
                
                ok = true;
            }
        } catch (Exception e) {}
        
        return ok;
    }
    
    private boolean writeFile(String filename, String content) {
        boolean result = false;
        
        try {
            String path = metadataDir + filename;
            // false truncates the file instead of appending.
            BufferedWriter writer = new BufferedWriter(new FileWriter(path, false));
            writer.write(content);
            writer.flush();
            writer.close();
            
            result = true;
            
        } catch (Exception e) {}
        
        return result;
    }
    
    private String readFile(String filename) {
        String result = null;
        
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            String path = metadataDir + filename;
            File f = new File(path);
            if (f.exists()) {
                StringBuilder builder = new StringBuilder("");
                // The file is decoded as UTF-8 whatever the platform default is.
                isr = new InputStreamReader(new FileInputStream(f), "UTF8");
                reader = new BufferedReader(isr);
                
                // readLine drops line breaks, so lines are joined with nothing between them.
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    builder.append(line);
                }
                
                result = builder.toString();
            }
            
        } catch (Exception e) {	
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {	}
        }
        
        return result;
    }
}
