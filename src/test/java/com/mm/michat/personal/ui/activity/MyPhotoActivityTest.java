/*
 * Covers the photo album from picking a picture to deleting it. The test returns a real PNG to
 * MyPhotoActivity as if from the PictureSelector gallery. It waits for the photo to be uploaded,
 * then downloads it again to compare the bytes. After that it selects the photo in edit mode,
 * deletes it through the confirmation dialog, and checks that both the screen and the server's
 * album are empty.
 */
package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ScreenDriver.click;
import static unnamed.ScreenDriver.waitFor;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.R;
import com.mm.michat.personal.model.PhotoModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import unnamed.HomeApi;
import unnamed.ServerRule;

/** My photos: a picture picked from the gallery is uploaded and shown; deleting it empties the album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPhotoActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void pickedPhotoIsUploadedShownAndDeleted() throws Exception {
        MyPhotoActivity screen = Robolectric.buildActivity(MyPhotoActivity.class).setup().get();
        // A new user's album starts empty.
        waitFor(() -> screen.ll_empty.isShown());

        // PictureSelector takes a tap within 600 ms of the last (or of the clock's start) for a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.ll_addphone.performClick();
        // The captured request is reused below, so the picked media comes back to the request that
        // started the gallery.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        // Checks that the gallery was started for a result with request code 108.
        assertEquals(108, gallery.requestCode);
        File picture = File.createTempFile("album", ".png");
        // A real 4×4 PNG is written, so the upload sends actual image bytes.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        byte[] bytes = Files.readAllBytes(picture.toPath());
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // putIntentResult builds the result intent in the form that PictureSelector reads.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The wait needs both the single photo and its islocal value of "N"; the URL read below
        // comes from that entry.
        waitFor(() -> screen.photos.size() == 1 && "N".equals(screen.photos.get(0).islocal));
        assertEquals(View.GONE, screen.ll_empty.getVisibility());
        // The stored URL is fetched over the network and compared byte for byte with the picked
        // file.
        try (InputStream in = new URL(screen.photos.get(0).url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // Edit mode shows each photo's checkbox.
        screen.tvEdit.performClick();
        waitFor(() -> screen.easyrecyclerview.getChildCount() == 1);
        ((CheckBox) screen.easyrecyclerview.getChildAt(0).findViewById(R.id.cb_isselected)).performClick();
        // Deleting asks for confirmation in a dialog first.
        screen.tv_delete.performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // This reference receives the server's album once the screen has emptied.
        AtomicReference<Object> album = new AtomicReference<>();
        waitFor(() -> screen.photos.isEmpty() && screen.ll_empty.isShown());
        // The server is queried only after the screen empties, so the delete request has already
        // been made.
        HomeApi.getInstance().getPhotos(callback(album));
        assertEquals(0, ((List<PhotoModel>) await(album)).size());
    }
}
