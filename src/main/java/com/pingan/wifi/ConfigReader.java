/*
 * Loads settings once from an XML classpath resource into static maps that getConfig reads. init2
 * walks the document with a pull parser: a CONFIG_TAG element names the active environment, TAG
 * elements group settings per environment, and only settings outside any TAG or inside the TAG
 * named after the environment are kept. Elements marked type="list" collect ITEM maps into
 * configLists instead of configValues.
 */
package com.pingan.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigReader
{
    protected static final String logTag = ConfigReader.class.getSimpleName();

    /**
     * Location of the config file
     */
    public static String configPath = "/config_pa.xml";

    /**
     * Control whether is initialized or not, only init once to avoid duplicated
     * reading an xml file
     */
    private static boolean initialized = false;

    /**
     * Values are stored in here. When after initialization values can be read
     * from this map
     */
    private static HashMap<String, String> configValues = new HashMap<String, String>();

    /**
     * 有时xml中的config信息是以一个list的方式出现的，比如多个国家和语言种类的配置 将此类list放到下面这个configLists
     */
    private static HashMap<String, ArrayList<HashMap<String, String>>> configLists = new HashMap<String, ArrayList<HashMap<String, String>>>();

    /**
     * Overrides the CONFIG_TAG value when set
     */
    private static String configTagOverride = null;

    /**
     * 获取配置信息
     * 
     * @param name
     * @return
     */
    public static String getConfig(String name)
    {
        // Returns null until init2 has loaded the file, and for any key that was absent or had a
        // blank value.
        return configValues.get(name);
    }

    /**
     * Initialize the whole class, init only once
     * 
     * @param context
     */
    @SuppressLint("NewApi")
    public static void init2(Context context)
    {
        Log.w(logTag, logTag + ".init() IS_INIT=" + initialized + ": "
                + context);
        // A null context returns before initialized is set, so a later call with a context can
        // still load the file.
        if (context == null) {
            Log.i(logTag,
                    "There is no Context. Is this on the lock screen?");
            return;
        }
        if (initialized) {
            return;
        }

        // The flag is set before the resource is opened, so a missing file or a parse failure is
        // never retried by later calls.
        initialized = true;
        InputStream raw = ConfigReader.class.getResourceAsStream(configPath);

        if (raw == null) {
            Log.w(logTag, configPath + ".xml missing. Ignoring...");
            return;
        }

        Log.i(logTag, "init " + logTag + " begin =======================");
        XmlPullParser xml = Xml.newPullParser();
        try {
            xml.setInput(raw, "UTF-8");
        } catch (XmlPullParserException e1) {
            Log.w(logTag, "xml.setInput error" + e1);
        }

        // Starting at -1 makes the first pass skip both branches and go straight to xml.next(),
        // which reads the first real event.
        int event = -1;
        String env = "";
        ArrayList<HashMap<String, String>> curList = null;
        HashMap<String, String> curItem = null;
        String curListName = "";
        boolean listStart = false;
        boolean itemStart = false;
        boolean tagStart = false;// 是否处于TAG标签内
        boolean isCorrectAttr = false;// 当前TAG是否与当前configTag对应

        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String tag = xml.getName();

                // Check if the current element is the one we are looking
                // for
                if (tag.equalsIgnoreCase("CONFIG_TAG")) {
                    // Reads the name of the current environment
                    String envValue = xml.getAttributeValue(null, "value");
                    // A configTagOverride wins over the file's value; with no override and a blank
                    // value attribute, env stays the empty string.
                    if (configTagOverride != null) {
                        env = configTagOverride;
                        configValues.put(tag, configTagOverride);
                    } else if (envValue != null && !"".equals(envValue.trim())) {
                        env = envValue;
                        configValues.put(tag, envValue);
                        Log.w(logTag, "当前配置的环境configTag=" + envValue);
                    }
                } else if (tag.equalsIgnoreCase("TAG")) {
                    tagStart = true;
                    String name = xml.getAttributeValue(null, "name");
                    if (name != null) {
                        // Only the TAG whose trimmed name equals env enables reading; e.g. with
                        // env "test", TAG name="test" is read and TAG name="prod" is skipped. env
                        // is only known once its CONFIG_TAG has been parsed, so that element must
                        // come first.
                        if (env.equals(name.trim())) {
                            isCorrectAttr = true;
                            tagStart = true;
                        }
                    }
                } else if (isCorrectAttr || !tagStart) {
                    // Read values inside the matching TAG or outside any TAG
                    String value = xml.getAttributeValue(null, "value");
                    String type = xml.getAttributeValue(null, "type");
                    // A type="list" element starts a fresh list and registers it under its tag, so
                    // a repeated list name keeps only its last occurrence.
                    if (type != null && "list".equalsIgnoreCase(type.trim())) {
                        curList = new ArrayList<HashMap<String, String>>();
                        configLists.put(tag, curList);
                        curListName = tag;
                        listStart = true;
                    }
                    // Outside a list, a non-blank value goes into configValues and a later element
                    // with the same name overwrites it; e.g. a default outside any TAG followed by
                    // the same key in the matching TAG ends with the TAG's value.
                    if (listStart) {
                        // Inside a list, ITEM opens a new map and other elements with a non-blank
                        // value become fields of the current item; elements outside an ITEM are
                        // dropped.
                        if (tag.equalsIgnoreCase("ITEM")) {
                            itemStart = true;
                            curItem = new HashMap<String, String>();
                            curList.add(curItem);
                        } else if (itemStart) {
                            if ((value != null)
                                    && !"".equals(value.trim())) {
                                curItem.put(tag, value);
                            }
                        }
                    } else if (value != null && !"".equals(value.trim())) {
                        /*
                         * Stores the key in order to be used to read the value
                         */
                        configValues.put(tag, value);
                        Log.d(logTag, tag + " = " + value);
                    }
                }

            } else if (event == XmlPullParser.END_TAG) {
                // End tags are compared case-insensitively; closing a TAG clears both TAG flags,
                // and closing the element named like the current list ends that list.
                if (xml.getName().equalsIgnoreCase("TAG")) {
                    isCorrectAttr = false;
                    tagStart = false;
                } else if (xml.getName().equalsIgnoreCase(curListName)) {
                    listStart = false;
                } else if (listStart && xml.getName().equalsIgnoreCase("ITEM")) {
                    itemStart = false;
                }
            }

            // Parser errors are printed and end the loop.
            try {
                // Values stored before a parse or IO error remain available through getConfig.
                event = xml.next();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                event = XmlPullParser.END_DOCUMENT;
            } catch (IOException e) {
                e.printStackTrace();
                event = XmlPullParser.END_DOCUMENT;
            }
        }
        Log.i(logTag, "init " + logTag + " end =======================");
    }
}
