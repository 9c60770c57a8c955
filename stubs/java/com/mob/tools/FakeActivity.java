// Stand-in for Mob's FakeActivity, the base of ShareSDK's pages: a page hands its result to
// onResult, which a subclass overrides. No page is shown here.
package com.mob.tools;

import java.util.HashMap;

public class FakeActivity {
    public void onResult(HashMap<String, Object> result) {
    }
}
