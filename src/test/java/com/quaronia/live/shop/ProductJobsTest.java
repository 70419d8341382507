/*
 * Covers the seller's product screens under Robolectric, with LocalApi answering the product API
 * paths and recording each request body. The manage screen turns the status entries of
 * liveec/goodsList into tabs and one list fragment each, and a row's more button opens a menu
 * whose entries move a product to the top or delete it. The add and edit screens keep a picture
 * list and a spec list, and what they hold, together with the name, decides whether the submit
 * button is enabled. Tests build the activities directly, click rows through tapRow or
 * openProductMenu, and wait on asynchronous results with LocalApi.await.
 */
package com.quaronia.live.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.shop.activity.ProductAddActivity;
import com.quaronia.live.shop.activity.ProductEditActivity;
import com.quaronia.live.shop.activity.ProductManageActivity;
import com.quaronia.live.shop.dialog.SpecificationAddDialog;
import com.quaronia.live.shop.fragment.ProductManageListFragment;
import com.quaronia.live.views.dialog.NiceAlertDialog;
import com.quaronia.live.views.dialog.NiceListBottomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The seller's product jobs: the product list, adding a product and editing one, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    /**
     * Gives the list an exact 1080×1920 size so its rows get bound, clicks the row at the given
     * position and idles so the dialogs or changes the click posts take effect. It throws if that
     * position is not laid out at that size.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(position).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the product row's more button and returns the menu it opens. */
    private static NiceListBottomDialog openProductMenu(ProductManageListFragment list, int position) {
        // The same measure and layout as tapRow are done here before the row's iv_more button can
        // be found and clicked.
        RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getLayoutManager().findViewByPosition(position).findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        // The menu is added to the list fragment's child manager. If it is absent, the cast passes
        // the null through.
        return (NiceListBottomDialog) list.getChildFragmentManager().findFragmentByTag("NiceListBottomDialog");
    }

    @Test
    public void productListShowsOneTabPerStatusWithItsCountAndTheFirstTabsProducts() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Two status entries, "On sale" with count 2 and status 1, and "Off shelf" with count
            // 0 and status 3. show_add_product "yes" makes the add-product block show.
            api.answer("liveec/goodsList", "{\"code\":0,\"data\":{\"table\":[{\"title\":\"On sale\",\"count\":2,\"status\":\"1\"},"
                    + "{\"title\":\"Off shelf\",\"count\":0,\"status\":\"3\"}],\"next_key\":\"\",\"show_add_product\":\"yes\","
                    + "\"product\":[{\"id\":\"p1\",\"name\":\"Mug\",\"price\":\"9.9\",\"stock\":\"5\",\"sold\":\"1\",\"status\":\"1\"},"
                    + "{\"id\":\"p2\",\"name\":\"Cap\",\"price\":\"19\",\"stock\":\"3\",\"sold\":\"0\",\"status\":\"1\"}]}}");
            ProductManageActivity activity = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
            LocalApi.await("status tabs", () -> activity.getBinding().tabLayout.getTabCount() == 2);
            // Each tab uses a custom view with tv_tab. The counts show that a nonzero count is
            // added after a space ("On sale" with 2 gives "On sale 2"), while a count of 0 leaves
            // the title alone.
            TextView firstTab = activity.getBinding().tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab);
            TextView secondTab = activity.getBinding().tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_tab);
            assertEquals("On sale 2", firstTab.getText().toString());
            assertEquals("Off shelf", secondTab.getText().toString());
            // Fragment 0 belongs to the first tab, and its request carries that tab's status,
            // status=1.
            ProductManageListFragment first = activity.pagerAdapter.fragments.get(0);
            LocalApi.await("products listed", () -> first.adapter.getData().size() == 2);
            assertEquals("Cap", first.adapter.getItem(1).name);
            assertTrue(api.last("liveec/goodsList").body, api.last("liveec/goodsList").body.contains("status=1"));
            assertEquals(View.VISIBLE, first.requireView().findViewById(R.id.rl_add_product).getVisibility());
        }
    }

    @Test
    public void productDeletedFromItsMenuIsDeletedOnTheServer() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("liveec/goodsList", "{\"code\":0,\"data\":{\"table\":[{\"title\":\"On sale\",\"count\":1,\"status\":\"1\"}],"
                    + "\"next_key\":\"\",\"product\":[{\"id\":\"p1\",\"name\":\"Mug\",\"price\":\"9.9\",\"stock\":\"5\",\"sold\":\"1\",\"status\":\"1\"}]}}");
            // This answer lets the delete succeed, so the delete_success toast follows it.
            api.answer("liveec/delGoods", "{\"code\":0,\"data\":{}}");
            ProductManageActivity activity = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
            LocalApi.await("status tabs", () -> activity.getBinding().tabLayout.getTabCount() == 1);
            ProductManageListFragment first = activity.pagerAdapter.fragments.get(0);
            LocalApi.await("products listed", () -> first.adapter.getData().size() == 1);
            // In this menu, entry 1 deletes the product and entry 0 moves it to the top.
            NiceListBottomDialog menu = openProductMenu(first, 0);
            tapRow(menu.requireBinding().recyclerView, 1);
            LocalApi.await("deleted", () -> activity.getString(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(api.last("liveec/delGoods").body, api.last("liveec/delGoods").body.contains("goods_id=p1"));
        }
    }

    @Test
    public void productMovedToTopFromItsMenuIsMovedOnTheServer() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The goodsList answer lists Mug before Cap and stays the same for the whole test.
            api.answer("liveec/goodsList", "{\"code\":0,\"data\":{\"table\":[{\"title\":\"On sale\",\"count\":2,\"status\":\"1\"}],\"next_key\":\"\","
                    + "\"product\":[{\"id\":\"p1\",\"name\":\"Mug\",\"price\":\"9.9\",\"stock\":\"5\",\"sold\":\"1\",\"status\":\"1\"},"
                    + "{\"id\":\"p2\",\"name\":\"Cap\",\"price\":\"19\",\"stock\":\"3\",\"sold\":\"0\",\"status\":\"1\"}]}}");
            api.answer("liveec/topGoods", "{\"code\":0,\"data\":{}}");
            ProductManageActivity activity = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
            LocalApi.await("status tabs", () -> activity.getBinding().tabLayout.getTabCount() == 1);
            ProductManageListFragment first = activity.pagerAdapter.fragments.get(0);
            LocalApi.await("products listed", () -> first.adapter.getData().size() == 2);
            // The menu is opened on the second row, Cap, and entry 0 moves it to the top.
            NiceListBottomDialog menu = openProductMenu(first, 1);
            tapRow(menu.requireBinding().recyclerView, 0);
            // Since the goodsList answer never changes, a reload would put Mug first again. Cap at
            // index 0 shows that the screen reorders its own list after the topGoods answer.
            LocalApi.await("moved to the top", () -> "Cap".equals(first.adapter.getItem(0).name));
            assertTrue(api.last("liveec/topGoods").body, api.last("liveec/topGoods").body.contains("goods_id=p2"));
        }
    }

    @Test
    public void addedProductIsSentWithItsPictureNameAndSpecAndReturnsToTheList() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("liveec/saveGoods", "{\"code\":0,\"data\":{}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductAddActivity.class).putExtra("from", 2);
            ProductAddActivity activity = Robolectric.buildActivity(ProductAddActivity.class, intent).setup().get();
            // The submit stays disabled with nothing entered, and still with a picture and a name:
            // a spec is needed as well.
            assertFalse(activity.getBinding().tvCompleteSubmit.isEnabled());
            // The picture upload signs with the native library that is not here: its result is handed on as it arrives.
            activity.addUploadedImages(Arrays.asList("http://img.example/1.jpg"), new ArrayList<>(Arrays.asList(new File("/tmp/1.jpg"))));
            // The name " Mug " is sent trimmed, as "Mug".
            activity.getBinding().nameInput.setText(" Mug ");
            assertFalse(activity.getBinding().tvCompleteSubmit.isEnabled());
            // With no specs yet, row 0 of the spec list is the row that opens
            // SpecificationAddDialog.
            tapRow(activity.getBinding().categoryList, 0);
            SpecificationAddDialog dialog = (SpecificationAddDialog) activity.getSupportFragmentManager().findFragmentByTag("SpecificationAddDialog");
            dialog.requireBinding().etName.setText("Red");
            dialog.requireBinding().etSellingPrice.setText("9.9");
            dialog.requireBinding().etQuantity.setText("5");
            dialog.requireBinding().tvComplete.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(activity.getBinding().tvCompleteSubmit.isEnabled());
            activity.getBinding().tvCompleteSubmit.performClick();
            // After the saveGoods answer, the screen finishes with RESULT_OK.
            LocalApi.await("screen closed", activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            String body = api.last("liveec/saveGoods").body;
            // The body is JSON whose encoder escapes forward slashes as \/, which is why the URL
            // is matched with \\/ in the Java source.
            assertTrue(body, body.contains("\"good_name\":\"Mug\"") && body.contains("http:\\/\\/img.example\\/1.jpg")
                    && body.contains("\"value\":\"Red\"") && body.contains("\"price\":\"9.9\"") && body.contains("\"quantity\":\"5\""));
        }
    }

    @Test
    public void specWithAZeroPriceIsRefusedBeforeItJoinsTheProduct() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // No answers are registered, because a refused spec sends no request.
            ProductAddActivity activity = Robolectric.buildActivity(ProductAddActivity.class).setup().get();
            tapRow(activity.getBinding().categoryList, 0);
            SpecificationAddDialog dialog = (SpecificationAddDialog) activity.getSupportFragmentManager().findFragmentByTag("SpecificationAddDialog");
            dialog.requireBinding().etName.setText("Red");
            // A price of "0" is refused with a toast. specList stays empty, and the dialog stays
            // added with its input kept.
            dialog.requireBinding().etSellingPrice.setText("0");
            dialog.requireBinding().etQuantity.setText("5");
            dialog.requireBinding().tvComplete.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("价格不能为0", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.specList.isEmpty());
            assertTrue(dialog.isAdded());
        }
    }

    @Test
    public void editedProductIsShownSavedAfterTheConfirmAndItsNewStatusReturned() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The detail holds one picture and one spec, d1. editGoods answers with status "3",
            // which the screen passes back in its result.
            api.answer("liveec/sellerGoodsDetail", "{\"code\":0,\"data\":{\"id\":\"p1\",\"name\":\"Mug\","
                    + "\"product_images\":[{\"image\":\"http://img.example/1.jpg\",\"image_url\":\"http://img.example/1.jpg\"}],"
                    + "\"spec_detail\":[{\"product_spec_detail_id\":\"d1\",\"product_spec_name\":\"Red\",\"selling_price\":\"9.9\",\"quantity\":\"5\"}]}}");
            api.answer("liveec/editGoods", "{\"code\":0,\"data\":{\"product_id\":\"p1\",\"status\":\"3\"}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductEditActivity.class).putExtra("product_id", "p1");
            ProductEditActivity activity = Robolectric.buildActivity(ProductEditActivity.class, intent).setup().get();
            LocalApi.await("product shown", () -> "Mug".equals(activity.getBinding().nameInput.getText().toString()));
            assertTrue(api.last("liveec/sellerGoodsDetail").body.contains("goods_id=p1"));
            // The spec adapter shows one row more than specList: 1 spec gives 2 rows here, 2 specs
            // give 3 rows in the next edit test.
            assertEquals(2, activity.specAdapter.getItemCount());
            activity.getBinding().nameInput.setText("Big mug");
            // On the edit screen, submit first shows a NiceAlertDialog, and its secondTextView
            // confirms the save.
            activity.getBinding().tvCompleteSubmit.performClick();
            ShadowLooper.idleMainLooper();
            NiceAlertDialog confirm = (NiceAlertDialog) activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof NiceAlertDialog).findFirst().get();
            confirm.requireBinding().secondTextView.performClick();
            LocalApi.await("screen closed", activity::isFinishing);
            // The result intent carries the answer's status "3" under the "status" extra.
            assertEquals("3", shadowOf(activity).getResultIntent().getStringExtra("status"));
            String body = api.last("liveec/editGoods").body;
            // The edit request keeps the product id and the loaded spec's detail id d1 next to the
            // new name.
            assertTrue(body, body.contains("\"product_id\":\"p1\"") && body.contains("\"good_name\":\"Big mug\"")
                    && body.contains("\"product_spec_detail_id\":\"d1\""));
        }
    }

    @Test
    public void pictureDeletedFromANewProductLeavesTheCountAndTheSubmitOff() throws Exception {
        try (LocalApi api = new LocalApi()) {
            ProductAddActivity activity = Robolectric.buildActivity(ProductAddActivity.class).setup().get();
            // One uploaded URL and one file are handed in, the same way the upload's result would
            // arrive.
            activity.addUploadedImages(Arrays.asList("http://img.example/1.jpg"), new ArrayList<>(Arrays.asList(new File("/tmp/1.jpg"))));
            activity.getBinding().nameInput.setText("Mug");
            RecyclerView pictures = activity.getBinding().picRecyclerView;
            pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            pictures.layout(0, 0, 1080, 1920);
            // The action text ends with the picture count out of 5, "（1/5）" for one picture.
            assertTrue(activity.getBinding().actionText.getText().toString().endsWith("（1/5）"));
            // right_image_2 on picture row 0 deletes that picture. Afterwards picFiles is empty
            // and the adapter keeps a single item, the count reads 0/5 and the submit turns off
            // even though a name is set.
            pictures.getLayoutManager().findViewByPosition(0).findViewById(R.id.right_image_2).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(activity.picFiles.isEmpty());
            assertEquals(1, activity.picAdapter.getItemCount());
            assertTrue(activity.getBinding().actionText.getText().toString().endsWith("（0/5）"));
            assertFalse(activity.getBinding().tvCompleteSubmit.isEnabled());
        }
    }

    @Test
    public void specDeletedInTheEditorLeavesTheOtherSpecs() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Two specs, d1 Red and d2 Blue, give 3 adapter rows, the two specs and the extra row.
            api.answer("liveec/sellerGoodsDetail", "{\"code\":0,\"data\":{\"id\":\"p1\",\"name\":\"Mug\","
                    + "\"product_images\":[{\"image\":\"http://img.example/1.jpg\",\"image_url\":\"http://img.example/1.jpg\"}],"
                    + "\"spec_detail\":[{\"product_spec_detail_id\":\"d1\",\"product_spec_name\":\"Red\",\"selling_price\":\"9.9\",\"quantity\":\"5\"},"
                    + "{\"product_spec_detail_id\":\"d2\",\"product_spec_name\":\"Blue\",\"selling_price\":\"9.9\",\"quantity\":\"2\"}]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductEditActivity.class).putExtra("product_id", "p1");
            ProductEditActivity activity = Robolectric.buildActivity(ProductEditActivity.class, intent).setup().get();
            LocalApi.await("specs shown", () -> activity.specAdapter.getItemCount() == 3);
            RecyclerView specs = activity.getBinding().categoryList;
            specs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            specs.layout(0, 0, 1080, 1920);
            // tv_delete on row 0 removes d1, since the specs come first in the list. d2 remains,
            // and the adapter drops to 2 rows.
            specs.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_delete).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(1, activity.specList.size());
            assertEquals("d2", activity.specList.get(0).productSpecDetailId);
            assertEquals(2, activity.specAdapter.getItemCount());
        }
    }

    @Test
    public void lastSpecDeletedInTheEditorTurnsTheSubmitOff() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("liveec/sellerGoodsDetail", "{\"code\":0,\"data\":{\"id\":\"p1\",\"name\":\"Mug\","
                    + "\"product_images\":[{\"image\":\"http://img.example/1.jpg\",\"image_url\":\"http://img.example/1.jpg\"}],"
                    + "\"spec_detail\":[{\"product_spec_detail_id\":\"d1\",\"product_spec_name\":\"Red\",\"selling_price\":\"9.9\",\"quantity\":\"5\"}]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductEditActivity.class).putExtra("product_id", "p1");
            ProductEditActivity activity = Robolectric.buildActivity(ProductEditActivity.class, intent).setup().get();
            LocalApi.await("spec shown", () -> activity.specAdapter.getItemCount() == 2);
            // With the name, the picture and the one spec loaded, the submit starts enabled.
            assertTrue(activity.getBinding().tvCompleteSubmit.isEnabled());
            RecyclerView specs = activity.getBinding().categoryList;
            specs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            specs.layout(0, 0, 1080, 1920);
            // Deleting the only spec empties specList, and the submit turns off.
            specs.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_delete).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(activity.specList.isEmpty());
            assertFalse(activity.getBinding().tvCompleteSubmit.isEnabled());
        }
    }
}
