/*
 * Checks that each id recorded in AppResources names the packaged entry its field names, by asking
 * the app's Resources for the entry name behind the id.
 */
package com.telrodor.mobile

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    /** AppResources 记录的资源 id 必须与打包出的资源一致（public.xml 固定） */
    @Test
    fun appResourcesIdsResolveToTheirResources() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals("logo", res.getResourceEntryName(AppResources.drawable.logo))
        assertEquals("ic_launcher", res.getResourceEntryName(AppResources.mipmap.ic_launcher))
        assertEquals("Theme.TelrodorMobile", res.getResourceEntryName(AppResources.style.Theme_TelrodorMobile))
        assertEquals("file_paths", res.getResourceEntryName(AppResources.xml.file_paths))
        assertEquals("network_security_config", res.getResourceEntryName(AppResources.xml.network_security_config))
        // For app_name, the strings resolved from both ids must be equal.
        assertEquals(res.getString(R.string.app_name), res.getString(AppResources.string.app_name))
    }
}
