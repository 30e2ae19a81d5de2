/*
 * Runs the photo picker module under Robolectric against a content provider registered for the
 * MediaStore authority, which builds rows and file contents from an id. The before-step grants
 * media read permissions and installs that provider. openPicker launches the picker from a plain
 * caller activity and waits until the grid shows rows; lay and tap drive a RecyclerView as a
 * screen would. The tests cover the grid size, the nine-picture cap, paging inserts, single taps
 * on a replaced list and the album popup. The provider, the permission step and the static helpers
 * are public so other test classes can reuse them.
 */
package com.garrilix.lib_photo_select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.garrilix.tool2.CameraFlowTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.lib_photo_select.adapter.ToolMediaListAdapter;
import com.garrilix.lib_photo_select.ui.ToolLibPhotoSelectActivity;
import com.garrilix.lib_photo_select.ui.ToolLibPhotoSelectFragment;
import com.garrilix.tool2.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.core.AlbumPopupWindow;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    /**
     * The device's media store, holding {@code count} pictures in the album "Camera"; each file holds "picture <id>".
     * Names repeat every ten pictures: pictures 1 and 11 are both IMG_1.jpg.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Set by each test before the picker opens; it is the upper bound for every page the
         * provider returns.
         */
        public static int count;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Paging arrives either as offset/limit bundle keys or as an SQL limit string. Without
            // query args, all count rows are returned from id 1.
            int offset = queryArgs == null ? 0 : queryArgs.getInt("android:query-arg-offset", 0);
            int limit = queryArgs == null ? count : queryArgs.getInt("android:query-arg-limit", count);
            String sqlLimit = queryArgs == null ? null : queryArgs.getString("android:query-arg-sql-limit");
            if (sqlLimit != null) {
                // The first word is the limit and the third the offset: "60 offset 120" gives
                // limit 60 and offset 120. A single word such as "60" gives offset 0.
                String[] words = sqlLimit.trim().split("\\s+");
                limit = Integer.parseInt(words[0]);
                offset = words.length > 2 ? Integer.parseInt(words[2]) : 0;
            }
            // Ids run from offset+1 to min(count, offset+limit). With count 70, offset 60 and
            // limit 60, the page holds ids 61 to 70. An offset at or past count gives an empty
            // cursor.
            for (int id = offset + 1; id <= Math.min(count, offset + limit); id++) {
                Object[] row = new Object[projection.length];
                // Cells follow the requested projection order; any column not listed below gets 0.
                for (int i = 0; i < projection.length; i++) row[i] = value(projection[i], id);
                cursor.addRow(row);
            }
            return cursor;
        }

        private static Object value(String column, int id) {
            switch (column) {
                case "_id": return id;
                case "_data": return "/sdcard/DCIM/Camera/IMG_" + id + ".jpg";
                case "mime_type": return "image/jpeg";
                case "width": case "height": return 100;
                // The size is 2048 bytes times the id, for example 4096 for id 2.
                case "_size": return 2048L * id;
                case "bucket_display_name": return "Camera";
                // id % 10 makes names repeat: ids 1 and 11 both give IMG_1.jpg, and ids 10 and 20
                // both give IMG_0.jpg.
                case "_display_name": return "IMG_" + id % 10 + ".jpg";
                case "bucket_id": return 7L;
                case "date_added": return 1_700_000_000L + id;
                default: return 0;
            }
        }

        /**
         * The selection-based query ignores selection, arguments and sort order, and returns every
         * row.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return query(uri, p, null, null); }
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                // Each open writes a fresh temp file holding "picture " plus the URI's last path
                // segment, for example "picture 11", and returns it read-only.
                File picture = File.createTempFile("IMG_", ".jpg");
                Files.write(picture.toPath(), ("picture " + uri.getLastPathSegment()).getBytes());
                return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                // The IOException is rethrown as FileNotFoundException, the only checked exception
                // openFile declares.
                throw new FileNotFoundException(e.getMessage());
            }
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void grantMediaAccess() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // Registering under MediaStore.AUTHORITY routes the app's content resolver calls for media
        // to MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Lays the list out on a 1080 x 1920 screen, so that it binds the rows it shows. */
    public static void lay(RecyclerView list) {
        // RecyclerView creates and binds holders only during layout, so after this the child count
        // reflects the rows that fit on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Taps the row at the position as a user does, then lets the list redraw. */
    public static void tap(RecyclerView list, int position) {
        // The row must already be laid out; otherwise findViewHolderForAdapterPosition returns
        // null and this line throws. Idling runs the posted click work, and the re-layout rebinds
        // the rows it changed.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        lay(list);
    }

    /** Opens the picker the way a caller does, and waits for its first page in the grid. */
    public static RecyclerView openPicker(ToolLibPhotoSelectFragment fragment) throws InterruptedException {
        AppCompatActivity caller = Robolectric.setupActivity(AppCompatActivity.class);
        // replaceFragment only records the start intent on the caller's shadow. The intent is read
        // back and built into a real picker activity through create, start and resume.
        ToolLibPhotoSelectActivity.Companion.replaceFragment(fragment, caller, 0);
        Activity picker = Robolectric.buildActivity(ToolLibPhotoSelectActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recyclerImages);
        // Media load asynchronously, so each poll lays the grid out again until children appear.
        // Otherwise the test fails when waitFor gives up.
        waitFor(() -> {
            lay(grid);
            return grid.getChildCount() > 0;
        });
        return grid;
    }

    @Test
    public void mediaFromTheStoreShowsInTheGrid() throws Exception {
        MediaStoreProvider.count = 5;
        RecyclerView grid = openPicker(new ToolLibPhotoSelectFragment());
        // All five items fit on the 1080 x 1920 screen, so the adapter count and the child count
        // are both 5.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(5, grid.getChildCount());
    }

    @Test
    public void selectionPastTheMaxCountIsRefusedAndTheChosenComeBack() throws Exception {
        MediaStoreProvider.count = 10;
        ToolLibPhotoSelectFragment fragment = new ToolLibPhotoSelectFragment();
        RecyclerView grid = openPicker(fragment);
        // Taps run from position 9 down to 0. The first nine are accepted, the tenth is refused
        // with the toast, and nine items remain checked.
        for (int i = 9; i >= 0; i--) tap(grid, i);
        assertTrue(ShadowToast.showedToast("最多只能选择9张图片"));
        List<LocalMedia> chosen = fragment.getCheckedMedia();
        assertEquals(9, chosen.size());
    }

    private static List<LocalMedia> pictures(int count) {
        List<LocalMedia> list = new ArrayList<>();
        // Paths match the provider's _data values for ids 1 to count, and only the path and MIME
        // type are set.
        for (int id = 1; id <= count; id++) list.add(LocalMedia.generateLocalMedia("/sdcard/DCIM/Camera/IMG_" + id + ".jpg", "image/jpeg"));
        return list;
    }

    @Test
    public void laterPagesAreInsertedOnceAndAFirstPageReplacesTheGrid() throws Exception {
        // With 70 pictures the first page holds 60 rows, as the single later insert at position 60
        // shows. Scrolling loads ids 61 to 70 as one insert of 10.
        MediaStoreProvider.count = 70;
        ToolLibPhotoSelectFragment fragment = new ToolLibPhotoSelectFragment();
        openPicker(fragment);
        // The page's view is made anew while the picker stays open.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        // The old view is gone after detach and attach, so the grid is fetched again from
        // mDatabind.
        RecyclerView grid = fragment.mDatabind.recyclerImages;
        waitFor(() -> {
            lay(grid);
            return grid.getChildCount() > 0;
        });
        List<String> events = new ArrayList<>();
        // The observer is registered after the first page has loaded, so only later changes are
        // recorded.
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { events.add("inserted " + start + " " + count); }
            @Override public void onItemRangeChanged(int start, int count) { events.add("changed " + start + " " + count); }
        });
        // Scrolling far past the end reaches the last row and triggers the next page's load.
        grid.scrollBy(0, 100_000);
        waitFor(() -> !events.isEmpty());
        // Idling after the first event lets any duplicate insert or change also be recorded, and
        // the exact list comparison then fails on it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("inserted 60 10"), events);
        assertEquals(70, grid.getAdapter().getItemCount());

        // A first page that comes again replaces the whole grid, though it is shorter.
        fragment.setPageNum(1);
        // With the page number reset to 1, these three pictures replace all 70 rows rather than
        // being appended.
        fragment.getMediaListLiveData().setValue(pictures(3));
        lay(grid);
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void singleChoiceTakesATapOnAShorterList() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        ToolMediaListAdapter adapter = new ToolMediaListAdapter();
        adapter.setSelectionMode(0);
        adapter.setData(pictures(5));
        list.setAdapter(adapter);
        lay(list);
        // Position 4 is tapped on five items, then the data shrinks to two. The later tap at
        // position 1 must still be taken, leaving that item checked despite the stale earlier
        // position.
        tap(list, 4);
        List<LocalMedia> shorter = pictures(2);
        adapter.setData(shorter);
        adapter.notifyDataSetChanged();
        lay(list);
        tap(list, 1);
        assertTrue(shorter.get(1).isChecked());
    }

    @Test
    public void choosingAnAlbumHandsItOnAndMarksTheAlbumsHoldingTheChosen() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        AlbumPopupWindow window = new AlbumPopupWindow(activity);
        List<LocalMediaFolder> albums = new ArrayList<>();
        for (String name : new String[] {"Camera", "Screenshots"}) {
            LocalMediaFolder album = new LocalMediaFolder();
            album.setFolderName(name);
            // Bucket ids come from name lengths, Camera 6 and Screenshots 11, so getAlbumById(11)
            // must return the second album.
            album.setBucketId(name.length());
            album.setFolderTotalNum(3);
            albums.add(album);
        }
        window.setAlbumList(albums);
        List<LocalMediaFolder> chosen = new ArrayList<>();
        window.setAlbumItemListener((position, album) -> chosen.add(album));
        LocalMedia screenshot = new LocalMedia();
        screenshot.setParentFolderName("Screenshots");
        // Only the album whose folder name matches a chosen media's parent folder name gets its
        // select tag set.
        window.markSelectedAlbums(List.of(screenshot));

        View content = window.getContentView();
        // The content view gets a parent, then is measured exactly 1080 wide and at most 1920
        // high, then laid out at its measured height so the album list binds its rows.
        new FrameLayout(activity).addView(content);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        RecyclerView list = content.findViewById(R.id.album_list);
        // Clicking row 1 passes the second album to the item listener.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(List.of(albums.get(1)), chosen);
        assertEquals(albums.get(1), window.getAlbumById("Screenshots".length()));
        assertEquals(false, albums.get(0).isSelectTag());
        assertEquals(true, albums.get(1).isSelectTag());
    }
}
