/*
 * Checks that LoganSquare maps response envelopes both ways. A shop list is parsed through the
 * ShopListType token, serialized, and parsed again, and the same fields are asserted on both
 * copies. An area list is then taken through TypedResponsePojo<AreaListData> via AreaListType in
 * the same way. Runs as plain JUnit, without the app's test runner.
 */
package com.quaronia.gokudeli.network;

import static org.junit.Assert.assertEquals;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.main.home.data.AreaListData;
import com.quaronia.gokudeli.main.home.data.ShopListData;

import org.junit.Test;

import unnamed.AreaListType;
import unnamed.ShopListType;

public class ResponseMappingTest {

    @Test
    public void envelopesParseIntoTypedDataAndSerializeBack() throws Exception {
        String json = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"head_banner\":{\"search_type\":[\"Sushi\"]},"
                + "\"data\":{\"next_page\":\"no\",\"offset\":10,\"limit\":10,\"subjects\":[{"
                + "\"package\":{\"package_id\":\"1001\",\"discounted_price\":\"2100\",\"package_type\":[\"Sushi\",\"Lunch\"]},"
                + "\"shop\":{\"shop_name\":\"Sushi Hana\",\"cash_coupon\":\"yes\"}}]}}}";
        // snake_case keys map to fields: package becomes packageBean, shop becomes shopBean,
        // package_type becomes packageTypes and next_page becomes nextPage.
        ShopListData parsed = LoganSquare.parse(json, new ShopListType());
        ShopListData again = LoganSquare.parse(LoganSquare.serialize(parsed, new ShopListType()), new ShopListType());
        // The same assertions run on both copies, so a field lost during serialization fails on
        // the second pass.
        for (ShopListData d : new ShopListData[]{parsed, again}) {
            ShopListData.DataBeanX.DataBean page = d.dataBeanX.dataBean;
            assertEquals(0, d.code);
            assertEquals("ok", d.msg);
            assertEquals(10, page.offset);
            assertEquals("no", page.nextPage);
            assertEquals("1001", page.subjects.get(0).packageBean.packageId);
            // Comparing the list's toString checks both the order and the contents of the types.
            assertEquals("[Sushi, Lunch]", page.subjects.get(0).packageBean.packageTypes.toString());
            assertEquals("Sushi Hana", page.subjects.get(0).shopBean.shopName);
        }
        // The generic envelope TypedResponsePojo<T> through the app's type token.
        String area = "{\"code\":3,\"msg\":\"m\",\"data\":{\"list\":[{\"area_id\":\"11\",\"area\":\"Shinjuku\"}]}}";
        TypedResponsePojo<AreaListData> typed = LoganSquare.parse(area, new AreaListType());
        typed = LoganSquare.parse(LoganSquare.serialize(typed, new AreaListType()), new AreaListType());
        // A non-zero code such as 3 still parses here. Treating it as an error happens in the
        // request layer, not in the mapping.
        assertEquals(3, typed.code);
        assertEquals("Shinjuku", typed.data.areas.get(0).area);
    }
}
