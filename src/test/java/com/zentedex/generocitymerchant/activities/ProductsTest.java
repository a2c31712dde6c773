/*
 * Drives the merchant app's product screens end to end under Robolectric: it signs in, opens the
 * product list, and goes through the add and edit screens. Their details page, image grid and
 * summary are reached by button presses and checked through toasts, the pager's page and the
 * values shown. Results come back to the list through returnResult, and what the list stored is
 * read from the product that a tapped row hands to the next activity. Images enter through
 * capture, which answers the permission request, the Camera/Gallery dialog and the picker intent
 * as the platform would; photo builds the JPEG files of a chosen size that it feeds in.
 */
package com.zentedex.generocitymerchant.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.flavour.util.FlavourConstants;
import com.app.genorocitymerchant.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentedex.generocitymerchant.AppTest;
import com.zentedex.generocitymerchant.helpers.CategoriesHelper;
import com.zentedex.generocitymerchant.objects.DataModel;
import com.zentedex.generocitymerchant.objects.ProductModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The h1000dp height qualifier gives a tall screen, so more list rows are laid out as children for
 * row to find.
 */
@Config(qualifiers = "h1000dp")
public class ProductsTest extends AppTest {
    /**
     * Prefix of the seeded products' image URLs; the edit test expects Sourdough Loaf's first
     * image to read IMAGES + "301-1.jpg" both before and after an edit.
     */
    private static final String IMAGES = "http://www.shop-images.example/UploadedImages/Products/4_3/";
    /**
     * Extra key of the platform's permission-request intent; capture reads the requested names
     * from it and puts them back in its answer.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The list loads product pictures from a fixed outside host; tests reach 127.0.0.1 only.
        ImageLoader.getInstance().denyNetworkDownloads(true);
        // FileProvider keeps the first test's cache dir in a static map; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it is made accessible before get(null) reads it without
        // an instance.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void allowImageHosts() {
        // ImageLoader is a process-wide singleton, so the network block set in setUp is lifted
        // again for whatever runs next.
        ImageLoader.getInstance().denyNetworkDownloads(false);
    }

    @Test
    public void listShowsTheMerchantsProducts() {
        ProductListingActivity list = openProducts();
        View row = row(list, "Sourdough Loaf");
        assertEquals("Slow-rising sourdough, 800 g.", text(row, R.id.description));
        assertEquals("$6.50", text(row, R.id.price));
        assertNotNull(row(list, "House Blend Coffee"));
        // A row reused for a product without images drops the picture it showed.
        RecyclerView rows = list.findViewById(R.id.product_list);
        ImageView image = row.findViewById(R.id.image);
        image.setImageBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        RecyclerView.Adapter adapter = rows.getAdapter();
        // Binds the image-less House Blend Coffee position into the Sourdough Loaf holder, whose
        // image view was just given an 8x8 bitmap.
        adapter.bindViewHolder(rows.getChildViewHolder(row), rows.getChildAdapterPosition(row(list, "House Blend Coffee")));
        // getCreatedFromResId shows that the drawable now comes from the placeholder resource and
        // not from the leftover bitmap.
        assertEquals(R.drawable.ic_product_placeholder, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addedProductWithAnImageShowsInTheList() throws IOException {
        ProductListingActivity list = openProducts();
        AddProductActivity add = openAdd(list);
        fillDetails(add, 0, 1, "Rye Bread");
        click(add, R.id.continue_btn_layout);
        // An interrupted permission request (empty results) grants nothing: no camera or gallery choice opens.
        Dialog shown = ShadowDialog.getLatestDialog();
        grid(add).getChildAt(0).findViewById(R.id.image).performClick();
        // A null result carries no names and no results, so the request ends with nothing granted.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertSame(shown, ShadowDialog.getLatestDialog());
        capture(add, photo(add, 1000), true);
        // Two items: the one image plus the add slot, which stays at the grid's end until six
        // images fill it.
        assertEquals(2, grid(add).getAdapter().getItemCount());
        // The first press leads to the summary; the second, after the checks below, ends the
        // screen with its result.
        click(add, R.id.second_btn_layout);
        assertEquals("Coffee", text(add, R.id.sub_category_value));
        assertEquals("$ 8", text(add, R.id.price_value));
        click(add, R.id.second_btn_layout);
        returnResult(list, add);

        View row = row(list, "Rye Bread");
        assertEquals("Dark rye, 500 g.", text(row, R.id.description));
        assertEquals("$8.00", text(row, R.id.price));
        row.performClick();
        ProductModel stored = handedOn(list);
        assertEquals(1, stored.ProductImages.size());
        // One stored image, whose name has the same "-1.jpg" ending as the seeded product's first
        // image.
        assertTrue(stored.ProductImages.get(0).Image.endsWith("-1.jpg"));
    }

    @Test
    public void editedProductShowsInTheListAndKeepsItsImage() {
        ProductListingActivity list = openProducts();
        row(list, "Sourdough Loaf").performClick();
        assertEquals(IMAGES + "301-1.jpg", handedOn(list).ProductImages.get(0).Image);
        EditProductActivity edit = follow(list);
        assertEquals("Sourdough Loaf", text(edit, R.id.edittext_enter_name));
        assertEquals("6", text(edit, R.id.edittext_enter_amount));
        type(edit, R.id.edittext_enter_description, "Rye sourdough, 800 g.");
        type(edit, R.id.edittext_enter_amount, "7");
        // Another category forgets the sub-category; the product's own comes back with its category.
        pick(edit, R.id.category, 1);
        continueRefused(edit, R.string.choose_sub_category);
        pick(edit, R.id.category, 0);
        click(edit, R.id.continue_btn_layout);
        click(edit, R.id.second_btn_layout);
        assertEquals("Bakery", text(edit, R.id.sub_category_value));
        click(edit, R.id.second_btn_layout);
        returnResult(list, edit);

        View row = row(list, "Sourdough Loaf");
        assertEquals("Rye sourdough, 800 g.", text(row, R.id.description));
        assertEquals("$7.00", text(row, R.id.price));
        row.performClick();
        // The image URL is unchanged because the edit never touched the grid.
        assertEquals(IMAGES + "301-1.jpg", handedOn(list).ProductImages.get(0).Image);
    }

    @Test
    public void aCategoryWithoutSubCategoriesIsSavedWithNone() {
        ProductListingActivity list = openProducts();
        row(list, "Sourdough Loaf").performClick();
        EditProductActivity edit = follow(list);
        // Fashion comes as a server may send a category: without a sub-category list.
        CategoriesHelper.getInstance().getmCategoriesList().get(2).SubCategories = null;
        pick(edit, R.id.category, 1);
        // Even without a sub-category list, continuing is refused until a sub-category position is
        // chosen.
        continueRefused(edit, R.string.choose_sub_category);
        // Position 1 of the sub-category spinner lets the details pass, and the summary then shows
        // an empty sub-category.
        pick(edit, R.id.sub_category, 1);
        click(edit, R.id.continue_btn_layout);
        click(edit, R.id.second_btn_layout);
        assertEquals("Fashion", text(edit, R.id.category_value));
        assertEquals("", text(edit, R.id.sub_category_value));
    }

    @Test
    public void removingAnEditedImageFromAFullGridKeepsTheAddSlot() throws IOException {
        ProductListingActivity list = openProducts();
        row(list, "House Blend Coffee").performClick();
        EditProductActivity edit = follow(list);
        click(edit, R.id.continue_btn_layout);
        // House Blend Coffee starts with no images, so six gallery picks fill the grid.
        for (int i = 1; i <= 6; i++) {
            capture(edit, photo(edit, 1000), false);
        }
        RecyclerView grid = grid(edit);
        cancel(grid, 0).performClick();
        settle();
        // Six children: five images plus the add slot brought back at the end, whose cancel button
        // is hidden.
        assertEquals(6, grid.getChildCount());
        assertEquals(View.GONE, cancel(grid, 5).getVisibility());
        click(edit, R.id.second_btn_layout);
        click(edit, R.id.second_btn_layout);
        returnResult(list, edit);
        row(list, "House Blend Coffee").performClick();
        // The saved product keeps the five images left after the removal.
        assertEquals(5, handedOn(list).ProductImages.size());
    }

    @Test
    public void detailsAreCheckedInOrder() {
        AddProductActivity add = openAdd(openProducts());
        // The drawer's "All" entry is no product category.
        Spinner categories = add.findViewById(R.id.category);
        assertEquals(4, categories.getCount());
        assertEquals("Food & Drink", ((DataModel.Category) categories.getItemAtPosition(0)).CategoryName);
        continueRefused(add, R.string.choose_category);
        pick(add, R.id.category, 1);
        continueRefused(add, R.string.choose_sub_category);
        pick(add, R.id.sub_category, 0);
        continueRefused(add, R.string.please_enter_product_name);
        type(add, R.id.edittext_enter_name, "Scarf");
        continueRefused(add, R.string.please_enter_sku);
        type(add, R.id.edittext_enter_sku, "SC-1");
        continueRefused(add, R.string.please_enter_brand);
        type(add, R.id.edittext_enter_manufacturer, "Knit Co");
        continueRefused(add, R.string.please_enter_product_description);
        type(add, R.id.edittext_enter_description, "Wool scarf");
        continueRefused(add, R.string.please_enter_amount);
        // An amount of 0 is refused with the same message as an empty one.
        type(add, R.id.edittext_enter_amount, "0");
        continueRefused(add, R.string.please_enter_amount);
        type(add, R.id.edittext_enter_amount, "20");
        click(add, R.id.continue_btn_layout);
        // With every field valid, the pager moves on to page 1, where the image grid is.
        assertEquals(1, ((ViewPager) add.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void subCategoryIsTheOneChosenAfterACategoryChange() {
        AddProductActivity add = openAdd(openProducts());
        fillDetails(add, 0, 2, "Rye Bread");
        click(add, R.id.continue_btn_layout);
        // first_btn_layout goes back to the details page, where a new category is chosen.
        click(add, R.id.first_btn_layout);
        pick(add, R.id.category, 1);
        // The category change cleared the sub-category picked at position 2, so continuing is
        // refused until one is picked again.
        continueRefused(add, R.string.choose_sub_category);
        pick(add, R.id.sub_category, 0);
        click(add, R.id.continue_btn_layout);
        click(add, R.id.second_btn_layout);
        assertEquals("Fashion", text(add, R.id.category_value));
        assertEquals("Clothing", text(add, R.id.sub_category_value));
    }

    @Test
    public void imagesStopAtSixAndAnOversizedOneIsRefused() throws IOException {
        ProductListingActivity list = openProducts();
        AddProductActivity add = openAdd(list);
        fillDetails(add, 0, 0, "Bun");
        click(add, R.id.continue_btn_layout);
        for (int i = 1; i <= 6; i++) {
            // Odd rounds use the gallery and even rounds the camera, so both paths fill the grid:
            // round 1 is gallery, round 2 camera, and so on.
            capture(add, photo(add, 1000), i % 2 == 0);
        }
        RecyclerView grid = grid(add);
        assertEquals(6, grid.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(View.VISIBLE, cancel(grid, i).getVisibility());
        }
        // Removing any image of a full grid brings the add slot back at its end.
        cancel(grid, 0).performClick();
        settle();
        assertEquals(6, grid.getChildCount());
        assertEquals(View.GONE, cancel(grid, 5).getVisibility());
        // A 3 MiB (3,145,728-byte) file is refused with a toast and the grid keeps its five
        // images, while the 1000-byte ones above were taken.
        capture(add, photo(add, 3 * 1024 * 1024), false);
        assertEquals("Image size is invalid", toast());
        click(add, R.id.second_btn_layout);
        click(add, R.id.second_btn_layout);
        returnResult(list, add);
        row(list, "Bun").performClick();
        ProductModel stored = handedOn(list);
        // Five images are saved: six added, one removed, and the oversized one refused.
        assertEquals(5, stored.ProductImages.size());
    }

    // ----- helpers -----

    /** The product that a tapped row hands to the edit screen. */
    private static ProductModel handedOn(ProductListingActivity list) {
        // peekNextStartedActivity reads the started intent without consuming it, so a later follow
        // still finds it; "product_detail" is the extra that holds the product.
        return shadowOf(list).peekNextStartedActivity().getParcelableExtra("product_detail");
    }

    private static ProductListingActivity openProducts() {
        // Signs in, picks the products entry from the main drawer and follows the activity that
        // starts to the list.
        MainActivity main = signIn();
        drawer(main, FlavourConstants.PRODUCTS);
        return follow(main);
    }

    private static AddProductActivity openAdd(ProductListingActivity list) {
        // Presses the list's menu item 101, which starts the add screen that follow then returns.
        shadowOf(list).clickMenuItem(101);
        return follow(list);
    }

    /**
     * Fills every details field: the spinners by position, then a fixed SKU, brand and
     * description, and an amount of 8, which the list shows as "$8.00" and the summary as "$ 8".
     */
    private static void fillDetails(Activity a, int category, int subCategory, String name) {
        pick(a, R.id.category, category);
        pick(a, R.id.sub_category, subCategory);
        type(a, R.id.edittext_enter_name, name);
        type(a, R.id.edittext_enter_sku, "BR-002");
        type(a, R.id.edittext_enter_manufacturer, "Lopez Corner Bakery");
        type(a, R.id.edittext_enter_description, "Dark rye, 500 g.");
        type(a, R.id.edittext_enter_amount, "8");
    }

    private static void continueRefused(Activity a, int message) {
        click(a, R.id.continue_btn_layout);
        assertEquals(a.getString(message), toast());
        // A refused continue must also leave the pager on page 0, the details page.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
    }

    private static void pick(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // Settles after each selection so the spinner's callback has run before the next step
        // reads the screen.
        settle();
    }

    /** Taps the grid's add slot, grants the camera, picks Camera or Gallery and hands the photo back as Android does. */
    private static void capture(Activity a, File photo, boolean camera) throws IOException {
        RecyclerView grid = grid(a);
        // Read before the tap: once the camera is granted, the tap goes straight to the dialog and
        // no permission request starts.
        boolean granted = a.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.image).performClick();
        if (!granted) {
            Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
            String[] names = ask.getStringArrayExtra(PERMISSION_NAMES);
            // Grants exactly the names that were requested, so the permission check the app makes
            // afterward passes.
            shadowOf(a.getApplication()).grantPermissions(names);
            // new int[names.length] is all zeros and PackageManager.PERMISSION_GRANTED is 0, so
            // every requested permission is reported granted; one name gives {0}.
            shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, camera ? 0 : 1, 0);
        settle();
        // The chosen item starts one activity for a result: an image capture for Camera, a content
        // pick for Gallery.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The app names the file it wants in EXTRA_OUTPUT; the photo is copied into the
            // cache-dir file of that name, as a camera app would write it, before the result
            // returns with no data.
            Files.copy(photo.toPath(), new File(a.getCacheDir(), output.getLastPathSegment()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
            // A gallery answer carries the photo as a file URI in the result data.
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        // Settles so the returned image has been handled before the caller looks at the grid.
        settle();
    }

    /** A small JPEG, padded with zeros after its end to reach the given size. */
    private static File photo(Activity a, int size) throws IOException {
        File file = File.createTempFile("photo", ".jpg", a.getFilesDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 bitmap compressed at quality 90 gives a valid JPEG to pad.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (RandomAccessFile padded = new RandomAccessFile(file, "rw")) {
            // setLength appends zero bytes after the JPEG's end, and max keeps a file already
            // longer than size from being cut, so photo(a, 1000) is 1000 bytes unless the JPEG
            // alone is longer.
            padded.setLength(Math.max(size, padded.length()));
        }
        return file;
    }

    private static RecyclerView grid(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    private static View cancel(RecyclerView grid, int slot) {
        // Slots count laid-out children from the start, so in a grid holding five images, slot 5
        // is the add slot.
        return grid.getChildAt(slot).findViewById(R.id.cancel_image_btn);
    }

    private static View row(ProductListingActivity list, String name) {
        RecyclerView rows = list.findViewById(R.id.product_list);
        // Searches only rows laid out as children and matches the title exactly; it returns null
        // when no shown row has that name, so callers that use the result at once need the row on
        // screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.title))) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

}
