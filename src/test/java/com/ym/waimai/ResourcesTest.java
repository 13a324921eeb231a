package com.ym.waimai;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource table that aapt builds reaches Robolectric, with one id for one resource in every R class. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesResolveUnderEveryPackagesR() {
        assertEquals("我要送外卖", RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // With one merged resource table, the library's R and the app's R give the same id.
        assertEquals(R.string.app_name, com.ym.library.R.string.app_name);
    }
}
