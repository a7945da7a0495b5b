/*
 * Writes solid-blue PNGs of chosen sizes into a temporary folder, passes their paths through a
 * broadcast to ImageBroadcastReceiver, then reads back the decoded bounds of the copies it made.
 * The first test expects the originals, their file URIs and resized copies in the image cache,
 * delivered once even though the broadcast is sent twice. The second covers
 * ImageTools.getFileAfterResize, how MediaModel finds the cached copy, and clearImageToolsCache,
 * which deletes cached files except the ones listed.
 */
package com.alletia.sbaseobjects.tools.pickerImatges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.alletia.sbaseobjects.tools.ImageTools;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Picked images broadcast to the receiver, resized into the image cache, and that cache. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ImagePickerTest {

    /**
     * TemporaryFolder deletes the source images after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * PNG is lossless, so the written file keeps the exact width and height that are checked
     * later.
     */
    private File picture(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * inJustDecodeBounds fills in outWidth and outHeight without allocating the bitmap, which is
     * enough to check sizes.
     */
    private static BitmapFactory.Options bounds(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options;
    }

    @Test
    public void receiverHandsOverFilesUrisAndResizedCopiesOnceThenUnregisters() throws Exception {
        File big = picture("big.png", 1600, 800);
        File small = picture("small.png", 300, 200);
        List<List<?>> got = new ArrayList<>();
        // The listener adds its three lists in order, so got gains three entries per delivery.
        ImageBroadcastReceiver receiver = new ImageBroadcastReceiver(new ImageBroadcastReceiver.ImagesReceivedListener() {
            @Override
            public void onImagesReceived(ArrayList<File> originalFiles, ArrayList<String> uris, ArrayList<File> compressedFiles) {
                got.add(originalFiles);
                got.add(uris);
                got.add(compressedFiles);
            }
        }, true);
        // The receiver is registered unexported, and setPackage on the intent keeps the broadcast
        // inside the app.
        app.registerReceiver(receiver, new IntentFilter("picked"), Context.RECEIVER_NOT_EXPORTED);
        ArrayList<String> paths = new ArrayList<>(List.of(big.getPath(), small.getPath()));
        // The paths travel under the extra key "list".
        Intent picked = new Intent("picked").setPackage(app.getPackageName()).putStringArrayListExtra("list", paths);
        app.sendBroadcast(picked);
        shadowOf(Looper.getMainLooper()).idle();
        // A second identical broadcast; the size check below shows it produced no second callback.
        app.sendBroadcast(picked);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, got.size());
        assertEquals(List.of(big, small), got.get(0));
        assertEquals(List.of("file://" + big.getPath(), "file://" + small.getPath()), got.get(1));
        List<?> copies = got.get(2);
        File cache = new File(app.getCacheDir(), "imageTools");
        assertEquals(cache, ((File) copies.get(0)).getParentFile());
        // A 1600 by 800 image comes back at 1280 by 640, keeping its 2:1 ratio.
        assertEquals(1280, bounds((File) copies.get(0)).outWidth);
        assertEquals(640, bounds((File) copies.get(0)).outHeight);
        assertEquals(cache, ((File) copies.get(1)).getParentFile());
        // A 300 by 200 image keeps its height of 200.
        assertEquals(200, bounds((File) copies.get(1)).outHeight);
    }

    @Test
    public void mediaModelFindsTheCachedCopyAndClearingSparesTheExceptions() throws Exception {
        File big = picture("big.png", 20, 10);
        MediaModel model = new MediaModel(big.getPath(), true, null);
        // Resizing a file that is already in the cache returns that same file rather than making
        // another copy.
        File copy = ImageTools.getFileAfterResize(app, big);
        assertEquals(copy, ImageTools.getFileAfterResize(app, copy));
        // The model built from the original path finds the copy: its actual URL points at the copy
        // while its original URI stays the path it was given.
        assertTrue(model.hasCache(app));
        assertEquals(copy.getAbsolutePath(), model.getActualUrl());
        assertEquals(big.getPath(), model.getOriginalUri());

        File other = ImageTools.getFileAfterResize(app, picture("other.png", 10, 10));
        // The keep-list holds only the first copy's absolute path, so the other copy is deleted.
        ImageLoadAsyncKt.clearImageToolsCache(app, List.of(copy.getAbsolutePath()));
        assertTrue(copy.exists());
        assertFalse(other.exists());
        assertFalse(new MediaModel(other.getPath(), true, null).hasCache(app));
    }
}
