package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void everyPackedResourceHasRsNumber() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int found = 0;
        for (Class<?> type : R.class.getClasses()) {
            if (type.getSimpleName().equals("styleable")) continue;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name;
                try {
                    name = resources.getResourceName(id);
                } catch (Resources.NotFoundException notPacked) {
                    continue;
                }
                found++;
                assertEquals(type.getSimpleName() + "/" + field.getName(), name.substring(name.indexOf(':') + 1).replace('.', '_'));
            }
        }
        assertTrue(found > 1000);
    }
}
