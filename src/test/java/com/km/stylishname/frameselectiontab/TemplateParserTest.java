/*
 * Parses posters.txt through TemplateParser with the Robolectric application context. It checks
 * the fields of a template with two text slots, the fields of one with a single slot, and that a
 * file which can't be read yields an empty category list.
 */
package com.km.stylishname.frameselectiontab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TemplateParserTest {

    @Test
    public void readsTemplatesWithAndWithoutASecondName() {
        ArrayList<TemplateCategory> categories = TemplateParser.parseCategories(RuntimeEnvironment.getApplication(), "posters.txt");
        TemplateItem twoNames = categories.get(0).templates.get(0);
        assertEquals("love_preview_1", twoNames.previewName);
        assertEquals("#FFFFFF", twoNames.color);
        assertEquals("100 200 400 150", twoNames.position1);
        assertEquals("150 500 300 80", twoNames.position2);
        // A template can give positions without giving a rotation, and that field comes back as an
        // empty string.
        assertEquals("", twoNames.rotation1);

        // The fourth template names only one slot, so its second-slot fields are empty while
        // rotation1 still holds a value.
        TemplateItem oneName = categories.get(0).templates.get(3);
        assertEquals("", oneName.position2);
        assertEquals("15", oneName.rotation1);
        assertEquals("", oneName.rotation2);
    }

    @Test
    public void anUnreadableFileGivesNoCategories() {
        // A missing file gives an empty list rather than throwing, so callers need no exception
        // handling.
        assertTrue(TemplateParser.parseCategories(RuntimeEnvironment.getApplication(), "missing.txt").isEmpty());
    }
}
