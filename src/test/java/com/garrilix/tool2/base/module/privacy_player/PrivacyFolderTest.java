/*
 * Exercises the privacy folder flow through the picture picker, reusing PhotoPickerTest's media
 * provider, permission step and grid helpers. Chosen pictures are copied under
 * filesDir/privacy/picture and the folder page opens, where a tap starts a paged preview. Files
 * placed under filesDir/privacy/video are listed, opened through PictureSelector on a tap and
 * toggled in select mode. Each started activity is read from the application shadow's recorded
 * intents and built by hand with Robolectric.
 */
package com.garrilix.tool2.base.module.privacy_player;

import static com.garrilix.lib_photo_select.PhotoPickerTest.lay;
import static com.garrilix.lib_photo_select.PhotoPickerTest.openPicker;
import static com.garrilix.lib_photo_select.PhotoPickerTest.tap;
import static com.garrilix.tool2.CameraFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.lib_photo_select.PhotoPickerTest;
import com.garrilix.tool2.R;
import com.garrilix.tool2.base.module.BaseReplaceFragmentActivity;
import com.garrilix.tool2.base.module.privacy_player.privacyFolder.picture.PicturePrivacyFolderActivity;
import com.garrilix.tool2.base.module.privacy_player.privacyFolder.video.VideoPrivacyFolderActivity;
import com.garrilix.tool2.base.module.privacy_player.privacyFolder.video.VideoPrivacyFolderAdapter;
import com.garrilix.tool2.base.module.privacy_player.ui.ToolImagePreviewFragment;
import com.garrilix.tool2.base.module.privacy_player.ui.ToolPhotoSelectFragment;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class PrivacyFolderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantMediaAccess() {
        new PhotoPickerTest().grantMediaAccess();
    }

    /** Opens the picture picker as the home page does: its choice goes on to the privacy folder. */
    private RecyclerView openPicturePicker(int count) throws InterruptedException {
        // The provider count is set before the picker opens, so the first page holds that many
        // pictures.
        PhotoPickerTest.MediaStoreProvider.count = count;
        ToolPhotoSelectFragment fragment = new ToolPhotoSelectFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_select_back", false);
        fragment.setArguments(arguments);
        return openPicker(fragment);
    }

    @Test
    public void chosenPicturesAreCopiedIntoThePrivacyFolderListedAndPreviewedThere() throws Exception {
        RecyclerView grid = openPicturePicker(11);
        View page = grid.getRootView();
        TextView confirm = page.findViewById(R.id.confirmButton);
        // Confirm stays disabled until a picture is chosen. Rows 0 and 10 are ids 1 and 11, which
        // makes the label show a count of 2.
        assertFalse(confirm.isEnabled());
        tap(grid, 0);
        tap(grid, 10);
        assertEquals("已选择(2)", confirm.getText().toString());

        // Pictures 1 and 11 share the name IMG_1.jpg: the second copy gets a free name beside the first.
        confirm.performClick();
        File folder = new File(app.getFilesDir(), "privacy/picture");
        // Copying runs asynchronously; the folder must end with exactly two files. Their contents
        // come from the provider's openFile, "picture " plus the id.
        waitFor(() -> folder.list() != null && folder.list().length == 2);
        assertEquals("picture 1", new String(Files.readAllBytes(new File(folder, "IMG_1.jpg").toPath())));
        assertEquals("picture 11", new String(Files.readAllBytes(new File(folder, "IMG_1_1.jpg").toPath())));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PicturePrivacyFolderActivity.class.getName(), next.getComponent().getClassName());
        Activity folderPage = Robolectric.buildActivity(PicturePrivacyFolderActivity.class, next).setup().get();
        RecyclerView list = folderPage.findViewById(R.id.folderList);
        // The folder list loads asynchronously, so the test waits for both copies to appear.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        lay(list);
        tap(list, 1);
        Activity preview = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Tapping the second row opens the preview at its place, 2 of 2.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.pageIndicator)).getText().toString());
    }

    @Test
    public void choosingPastTheMaxShowsTheOverLimitDialog() throws Exception {
        RecyclerView grid = openPicturePicker(10);
        // Ten taps on ten pictures; the tenth passes the cap of nine, and the refusal appears in a
        // dialog's tv_msg view.
        for (int i = 0; i < 10; i++) tap(grid, i);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
        assertEquals("最多只能选择9个", message.getText().toString());
    }

    @Test
    public void previewPagesThroughTheChosenPictures() throws Exception {
        RecyclerView grid = openPicturePicker(3);
        tap(grid, 0);
        tap(grid, 1);
        grid.getRootView().findViewById(R.id.previewButton).performClick();

        Activity preview = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager2 pager = preview.findViewById(R.id.viewPager);
        TextView indicator = preview.findViewById(R.id.pageIndicator);
        // Two pictures are chosen and the preview opens on the first; moving the pager to index 1
        // without smooth scrolling updates the indicator to 2/2.
        assertEquals("1/2", indicator.getText().toString());
        pager.setCurrentItem(1, false);
        assertEquals("2/2", indicator.getText().toString());
        preview.findViewById(R.id.backButton).performClick();
        assertTrue(preview.isFinishing());

        // Calling preview directly with start index 1 and two empty media must open the pager on
        // item 1 and show 2/2.
        ToolImagePreviewFragment.Companion.preview(preview, 1, List.of(new LocalMedia(), new LocalMedia()));
        Activity second = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ViewPager2) second.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("2/2", ((TextView) second.findViewById(R.id.pageIndicator)).getText().toString());
    }

    @Test
    public void hiddenVideosAreListedPlayedAndChosenInSelectMode() throws Exception {
        File folder = new File(app.getFilesDir(), "privacy/video");
        folder.mkdirs();
        // Sixteen zero bytes are enough for the file to be listed.
        Files.write(new File(folder, "clip.mp4").toPath(), new byte[16]);
        Activity page = Robolectric.buildActivity(VideoPrivacyFolderActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.folderList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        VideoPrivacyFolderAdapter adapter = (VideoPrivacyFolderAdapter) list.getAdapter();
        lay(list);
        // PictureSelector takes a tap this soon after the clock starts for a double tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        tap(list, 0);
        // In normal mode a tap starts PictureSelectorTransparentActivity.
        assertEquals(PictureSelectorTransparentActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // In select mode a tap toggles the item: the first adds its absolute path and selects
        // iv_slt, and the second empties the selection.
        page.findViewById(R.id.selectButton).performClick();
        lay(list);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        item.performClick();
        assertEquals(new File(folder, "clip.mp4").getAbsolutePath(), adapter.getSelectedPaths().get(0));
        assertTrue(item.findViewById(R.id.iv_slt).isSelected());
        item.performClick();
        assertTrue(adapter.getSelectedPaths().isEmpty());
    }
}
