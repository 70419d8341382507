/*
 * Checks LoganSquare mapping of a tag recommend page, both when parsing raw JSON and after a
 * serialize-then-parse round trip, and of a hot users list wrapped in the typed API response
 * envelope with its code and data fields.
 */
package com.quaronia.live.tagdetail.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;

import org.junit.Test;

public class TagRecommendListJsonTest {
    @Test
    public void parsesTheRecommendPageWithYesFlagsAndWritesItBack() throws Exception {
        // Numbers arrive as strings ("5" becomes int 5), "yes" and "no" become booleans, and the
        // unknown nested "x" field is skipped without failing the parse.
        TagRecommendListPojo page = LoganSquare.parse("{\"recommend_items\":[{\"id\":\"12\",\"name\":\"cat\","
                + "\"type\":\"1\",\"avatar\":\"a.jpg\",\"recommend_count\":\"5\",\"recommended\":\"yes\",\"x\":{\"y\":[1]}},"
                + "{\"name\":\"dog\",\"recommended\":\"no\"}],\"nextkey\":\"k2\",\"tag_name\":\"pets\",\"sense\":\"s\"}",
                TagRecommendListPojo.class);
        assertEquals("k2", page.nextKey);
        assertEquals("pets", page.tagName);
        assertEquals("s", page.sense);
        assertEquals(2, page.recommendItems.size());
        TagRecommendListPojo.RecommendListItem cat = page.recommendItems.get(0);
        assertEquals("12", cat.id);
        assertEquals("cat", cat.name);
        assertEquals("1", cat.type);
        assertEquals("a.jpg", cat.avatar);
        assertEquals(5, cat.recommendCount);
        assertTrue(cat.recommended);
        // The second item has only a name and "no", so its flag must read false.
        assertFalse(page.recommendItems.get(1).recommended);

        // Serializing and parsing again must keep nextkey, the count 5 and the true flag, so the
        // writer emits values the reader accepts.
        TagRecommendListPojo back = LoganSquare.parse(LoganSquare.serialize(page), TagRecommendListPojo.class);
        assertEquals("k2", back.nextKey);
        assertEquals(5, back.recommendItems.get(0).recommendCount);
        assertTrue(back.recommendItems.get(0).recommended);
    }

    @Test
    public void readsHotUsersInsideTheApiEnvelope() throws Exception {
        // The anonymous ParameterizedType subclass keeps the generic argument at runtime so
        // LoganSquare can parse data as TagHotUsersPojo.
        TypedResponsePojo<TagHotUsersPojo> res = LoganSquare.parse("{\"code\":0,\"data\":{\"users\":[{\"count\":3}],"
                + "\"nextkey\":\"n\"}}", new ParameterizedType<TypedResponsePojo<TagHotUsersPojo>>() {
        });
        assertEquals(0, res.code);
        assertEquals("n", res.data.nextKey);
        assertEquals(3, res.data.users.get(0).count);
    }
}
