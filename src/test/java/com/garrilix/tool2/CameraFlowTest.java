/*
 * Drives the camera and crop fragments inside BaseReplaceFragmentActivity, launched through
 * replaceFragment. Camera engine events are injected by reflection: dispatch calls the view's
 * private callback dispatcher, and picture builds the engine's result holder around a generated
 * JPEG. Asynchronous results are awaited with waitFor, which other test classes also use. The
 * upload test runs a local StorageServer and stores its endpoint under the oss_endpoint preference
 * before the crop page opens.
 */
package com.garrilix.tool2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.tool2.base.module.BaseReplaceFragmentActivity;
import com.garrilix.tool2.base.module.camera.fragment.ToolCameraFragment;
import com.garrilix.tool2.base.module.camera.fragment.ToolImageCropFragment;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import app.AppDirs;
import app.core.PreferenceUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.oss.StorageServer;

@RunWith(RobolectricTestRunner.class)
public class CameraFlowTest {

    /** Opens a tool fragment the way the app does: replaceFragment from a running activity. */
    private static Activity open(androidx.fragment.app.Fragment fragment) {
        return launch(fragment).get();
    }

    private static ActivityController<BaseReplaceFragmentActivity> launch(androidx.fragment.app.Fragment fragment) {
        AppCompatActivity caller = Robolectric.setupActivity(AppCompatActivity.class);
        // The start intent is recorded on the caller's shadow instead of launching anything, then
        // built into a controller taken through create, start and resume.
        BaseReplaceFragmentActivity.Companion.replaceFragment(fragment, caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(BaseReplaceFragmentActivity.class, intent).setup();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 25 ms sleep plus a main-looper idle, about 5 seconds of sleeping
        // in all. The final assert fails the test if the condition still does not hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }


    /** A noisy picture, large enough as a JPEG that the compressor does not pass it through. */
    private static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Seed 1 gives the same pixels on every run. Random opaque colors compress poorly, which
        // keeps the JPEG large.
        Random random = new Random(1);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** Hands the camera view's listeners what its engine reports: a picture, or an error. */
    private static void dispatch(android.view.View view, String method, Object argument) throws Exception {
        // The private mCameraCallbacks field is read. The method is then looked up with the
        // argument's exact runtime class as its parameter type, so the argument must be exactly
        // that class.
        Field field = CameraView.class.getDeclaredField("mCameraCallbacks");
        field.setAccessible(true);
        Object callbacks = field.get(view);
        Method dispatch = callbacks.getClass().getDeclaredMethod(method, argument.getClass());
        dispatch.setAccessible(true);
        dispatch.invoke(callbacks, argument);
    }


    @Test
    public void cameraErrorReachesTheLog() throws Exception {
        Activity camera = open(new ToolCameraFragment());
        CameraView view = camera.findViewById(R.id.cameraView);
        // The test passes only once the fragment's tag logs an error containing the given message.
        dispatch(view, "dispatchError", new CameraException(new RuntimeException("busy"), CameraException.REASON_FAILED_TO_CONNECT));
        waitFor(() -> ShadowLog.getLogsForTag("ToolCameraFragment").stream()
                .anyMatch(log -> log.type == Log.ERROR && log.msg.contains("相机连接失败")));
    }

    @Test
    public void cameraLeftAtOnceAsksForNothingLater() {
        ActivityController<BaseReplaceFragmentActivity> camera = launch(new ToolCameraFragment());
        camera.get().finish();
        // The screen is finished and destroyed first; idling one second afterward runs any delayed
        // posts after destroy.
        camera.pause().stop().destroy();
        // The screen is gone before its delayed permission request is due; nothing may throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** What the camera engine hands on after a capture: a JPEG of the given size. */
    private static Object picture(byte[] data, int width, int height) throws Exception {
        // The stub's no-argument constructor is not public, so it is opened by reflection. Then
        // its public data, size and format fields are set.
        Class<?> stubClass = Class.forName("com.otaliastudios.cameraview.PictureResult$Stub");
        java.lang.reflect.Constructor<?> make = stubClass.getDeclaredConstructor();
        make.setAccessible(true);
        Object stub = make.newInstance();
        stubClass.getField("data").set(stub, data);
        stubClass.getField("size").set(stub, new com.otaliastudios.cameraview.size.Size(width, height));
        stubClass.getField("format").set(stub, com.otaliastudios.cameraview.controls.PictureFormat.JPEG);
        return stub;
    }

    @Test
    public void capturedPictureIsCompressedAndOpensTheCropPage() throws Exception {
        Activity camera = open(new ToolCameraFragment());
        CameraView view = camera.findViewById(R.id.cameraView);
        // A 1600 x 1200 capture must lead to a crop page whose image file decodes 800 pixels wide.
        dispatch(view, "dispatchOnPictureTaken", picture(jpeg(1600, 1200), 1600, 1200));
        Intent[] crop = new Intent[1];
        waitFor(() -> {
            Intent next;
            // All started intents are drained, and only one for BaseReplaceFragmentActivity is
            // kept; any others are skipped.
            while ((next = shadowOf(camera).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(BaseReplaceFragmentActivity.class.getName())) crop[0] = next;
            }
            return crop[0] != null;
        });
        assertEquals(ToolImageCropFragment.class.getName(), crop[0].getStringExtra("fragment"));
        String path = crop[0].getBundleExtra("arguments").getString("image_path");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        assertEquals(800, bounds.outWidth);
    }

    @Test
    public void pictureThatCannotBeWrittenShowsTheFailureToast() throws Exception {
        Activity camera = open(new ToolCameraFragment());
        // cameraTemp.jpg becomes a directory, so writing a picture file at that path fails and the
        // failure toast must appear.
        assertTrue(new File(camera.getCacheDir(), "cameraTemp.jpg/taken").mkdirs());
        dispatch(camera.findViewById(R.id.cameraView), "dispatchOnPictureTaken", picture(jpeg(40, 30), 40, 30));
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("图片加载失败"));
    }

    @Test
    public void confirmedCropIsUploadedAndItsAddressReturned() throws Exception {
        StorageServer server = new StorageServer(0);
        try {
            // The endpoint is stored before the crop page opens.
            PreferenceUtil.putString("oss_endpoint", server.endpoint());
            File picture = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // A 300 x 200 source must be stored as a 200 x 200 square after the crop is
                // confirmed.
                out.write(jpeg(300, 200));
            }
            ToolImageCropFragment fragment = new ToolImageCropFragment();
            android.os.Bundle args = new android.os.Bundle();
            args.putString("image_path", picture.getPath());
            fragment.setArguments(args);
            Activity crop = open(fragment);
            crop.findViewById(R.id.cropConfirm).performClick();

            waitFor(crop::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
            String address = shadowOf(crop).getResultIntent().getStringExtra("image_path");
            // The returned address begins with the app root path plus /camera/. The text after the
            // server endpoint is the key used to fetch the stored bytes.
            assertTrue(address, address.startsWith(AppDirs.INSTANCE.rootPath() + "/camera/"));
            byte[] stored = server.object(address.substring(server.endpoint().length()));
            Bitmap square = BitmapFactory.decodeByteArray(stored, 0, stored.length);
            assertEquals(200, square.getWidth());
            assertEquals(200, square.getHeight());
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
