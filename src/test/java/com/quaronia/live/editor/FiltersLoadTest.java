/*
 * Loads the filter lists that the video and photo editors build from the app's assets under
 * Robolectric, and checks their shape. The video list must hold exactly ten entries, none with the
 * original filter's id. The photo list must start with the normal filter, and every entry's
 * fragment shader must write gl_FragColor.
 */
package com.quaronia.live.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quaronia.live.NiceApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FilterConfig;
import unnamed.FilterLoader;
import unnamed.FilterUtils;
import unnamed.VideoFilterItem;

/** The photo and video editors' filter strips load every filter from the shaders and textures in the assets. */
@RunWith(RobolectricTestRunner.class)
public class FiltersLoadTest {

    @Test
    public void videoEditorListsEveryFilterButTheOriginal() {
        // blockingFirst waits for the first list the observable emits, so the assertions run
        // synchronously.
        List<VideoFilterItem> items = FilterUtils.loadFilters(NiceApplication.getApplication()).blockingFirst();
        assertEquals(10, items.size());
        for (VideoFilterItem item : items) {
            // The filter's description is the failure message, naming the entry that carries the
            // original id.
            assertTrue(item.config.description, item.config.id != FilterUtils.ORIGINAL_FILTER_ID);
        }
    }

    @Test
    public void photoEditorListsTheConfiguredFiltersAfterNormal() throws Exception {
        List<FilterConfig> configs = FilterLoader.loadFilters(NiceApplication.getApplication());
        assertEquals("filter_normal_normal", configs.get(0).getKey());
        // The size is only bounded below, so adding configured filters keeps this passing.
        assertTrue(configs.size() > 10);
        for (FilterConfig config : configs) {
            assertTrue(config.getKey(), config.getGpuFilter().getFragmentShader().contains("gl_FragColor"));
        }
    }
}
