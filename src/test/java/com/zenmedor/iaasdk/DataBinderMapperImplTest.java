/*
 * Checks the app's data-binding mapper. It has no layouts, so every layout lookup gives 0 and
 * every binding lookup gives null. It names only BR id 0, as "_all", and depends on exactly one
 * other mapper, the base adapters' one.
 */
package com.zenmedor.iaasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBinderMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void hasNoLayoutsNamesOnlyAllAndDependsOnBaseAdapters() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals(0, mapper.getLayoutId("layout/activity_main_0"));
        assertEquals(0, mapper.getLayoutId(null));
        // Layout id 0 matches no layout, so both forms of getDataBinder return null whatever views
        // they are given.
        assertNull(mapper.getDataBinder(null, new View(RuntimeEnvironment.getApplication()), 0));
        assertNull(mapper.getDataBinder(null, new View[0], 0));
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));
        List<DataBinderMapper> dependencies = mapper.collectDependencies();
        assertEquals(1, dependencies.size());
        assertTrue(dependencies.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
