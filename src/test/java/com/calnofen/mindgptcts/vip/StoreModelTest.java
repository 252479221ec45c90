/*
 * Checks that GoodsBarrageViewModel loads the goods groups from the local server and hands them to
 * its success callback. Both callbacks write into one AtomicReference, and await polls it while
 * idling the main looper.
 */
package com.calnofen.mindgptcts.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.client.core.vip.store.GoodsStoreImpl;
import app.core.main.mvp.presenter.GoodsBarrageViewModel;
import local.server.LocalServer;
import local.server.VipRoutes;

@RunWith(RobolectricTestRunner.class)
public class StoreModelTest {

    @Test
    public void storeListsTheServersGoods() throws Exception {
        LocalServer.start();
        VipRoutes.reset();
        // Clears the store cache so the result comes from this server request, not from data
        // loaded earlier.
        GoodsStoreImpl.INSTANCE.clear();
        GoodsBarrageViewModel model = new GoodsBarrageViewModel();

        AtomicReference<Object> goods = new AtomicReference<>();
        model.loadGoodsGroups(json -> {
            goods.set(json);
            return Unit.INSTANCE;
        }, error -> {
            // Wrapping the error keeps the reference non-null so await stops, and the String cast
            // below then fails the test.
            goods.set(new AssertionError(error));
            return Unit.INSTANCE;
        });
        // one group, its goods under the parser's blank key
        JSONArray groups = new JSONArray((String) await(goods));
        assertEquals(1, groups.length());
        assertEquals(3, groups.getJSONObject(0).getJSONArray("").length());
    }

    /**
     * Up to 200 rounds of 25 ms, about 5 seconds, with the main looper idled each time in case the
     * callbacks are posted there; assertNotNull fails on timeout.
     */
    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull(result.get());
        return result.get();
    }
}
