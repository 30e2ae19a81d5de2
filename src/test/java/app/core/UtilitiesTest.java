/*
 * Exercises small app.core helpers under Robolectric, one test per helper: JSON merging, set
 * shrinking, a retrying lazy holder, click debouncing, a flow exception emitter and collector, URL
 * building, view backgrounds built from style attributes, and the location timeout. Each test
 * builds its inputs inline and asserts the helper's observable result, with no state shared
 * between tests. The style test runs in native graphics mode so that drawing into a Bitmap
 * produces real pixels.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.view.View;

import com.lingdong.gm.util.LocationHelper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.Sequence;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void jsonMergeLetsTheSecondWinAndNullRemovesKeys() throws Exception {
        // For a shared key the second object's value wins: b becomes 3 while a keeps 1.
        JSONObject merged = JsonUtils2.mergeJson(new JSONObject("{\"a\":1,\"b\":2}"), new JSONObject("{\"b\":3}"));
        assertEquals("{\"a\":1,\"b\":3}", merged.toString());
        // Merging two nulls yields an empty object rather than null.
        assertEquals(0, JsonUtils2.mergeJson(null, null).length());
        // Putting true stores c, while putting a null string removes a, which is why a is absent
        // from the expected text.
        JsonUtils2.putOrRemoveBoolean(merged, "c", true);
        JsonUtils2.putOrRemoveString(merged, "a", null);
        assertEquals("{\"b\":3,\"c\":true}", merged.toString());
    }

    @Test
    public void setsAreDedupedAndShrunkBySize() {
        // The duplicate 2 already collapses in the HashSet; optimizeSet must keep both remaining
        // elements.
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), SetUtilsKt.optimizeSet(new HashSet<>(Arrays.asList(1, 2, 2))));
        Set<String> one = SetUtilsKt.optimizeSet(new HashSet<>(Collections.singleton("x")));
        assertEquals(Collections.singleton("x"), one);
        // An empty input returns the shared emptySet() instance, checked by identity.
        assertSame(SetUtilsKt.emptySet(), SetUtilsKt.optimizeSet(new HashSet<String>()));
    }

    @Test
    public void safeLazyCreatesOnceAndRetriesAfterAFailure() {
        // A one-element array lets the lambda count its own calls.
        int[] calls = {0};
        SafeLazy<String> lazy = new SafeLazy<String>(() -> {
            // The first call throws and every later call returns v.
            if (calls[0]++ == 0) throw new IllegalStateException();
            return "v";
        }) { };
        // The failed first creation propagates its exception, and the failure must not be stored.
        try {
            lazy.getInstance();
        } catch (IllegalStateException expected) {
        }
        assertEquals("v", lazy.getInstance());
        assertEquals("v", lazy.getInstance());
        // Two calls in total, the failing one and one success; the third getInstance reuses the
        // stored value.
        assertEquals(2, calls[0]);
    }

    @Test
    public void quickSecondClickIsDropped() {
        List<View> clicks = new ArrayList<>();
        // With a 500 ms window, a second click made right after the first falls inside it and is
        // dropped.
        DebouncedClickListener listener = new DebouncedClickListener(500, TimeUnit.MILLISECONDS, v -> {
            clicks.add(v);
            return kotlin.Unit.INSTANCE;
        });
        View view = new View(Robolectric.buildActivity(Activity.class).get());
        view.setOnClickListener(listener);
        view.performClick();
        view.performClick();
        assertEquals(1, clicks.size());
    }

    @Test
    public void emitterRethrowsCheckedAndCollectorMapsToUnit() {
        IOException io = new IOException("x");
        // emit throws the very IOException it was given, although it is checked, and the catch
        // compares by identity.
        try {
            new ExceptionEmitter(io).emit(null, null);
        } catch (Throwable thrown) {
            assertSame(io, thrown);
        }
        Object[] result = {null};
        // collectIterator returns whatever result[0] holds, so both outcomes of collectIterable
        // can be driven from the test.
        AbstractCollector collector = new AbstractCollector() {
            @Override
            public Object collectIterator(java.util.Iterator it, Continuation continuation) {
                return result[0];
            }

            @Override
            public Object emitValue(Object obj, Continuation continuation) {
                return null;
            }
        };
        Sequence seq = () -> Collections.emptyIterator();
        // When collectIterator returns null, collectIterable returns Unit.
        assertSame(Unit.INSTANCE, collector.collectIterable(seq, null));
        result[0] = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // When collectIterator returns the suspension marker, collectIterable passes it through
        // unchanged, so the caller suspends.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), collector.collectIterable(seq, null));
    }

    @Test
    public void urlIsBaseFollowedByEndpoint() {
        // buildUrl is plain concatenation of the base URL and the endpoint; no slash is inserted
        // between them.
        assertEquals(ApiUrls.getBaseUrl() + "user/info", ApiUrls.buildUrl("user/info"));
    }

    /**
     * Native graphics mode makes the Canvas drawing at the end write real pixels into the Bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void styleAttributesBuildPlainAndStateBackgrounds() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The dynamic proxy implements StyleAttrIndices: colorPressedIndex returns 1, the slot of
        // endColor in attrs, and every other index method returns 0, the slot of startColor.
        StyleAttrIndices indices = (StyleAttrIndices) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{StyleAttrIndices.class}, (p, m, a) -> m.getName().equals("colorPressedIndex") ? 1 : 0);
        int[] attrs = {android.R.attr.startColor, android.R.attr.endColor};
        View plain = new View(activity);
        TypedArray empty = activity.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), attrs);
        // With no attribute set, the red from setColor becomes a plain StyledShapeDrawable
        // background.
        new StyleAttributes(plain, empty, indices).setColor(Color.RED).apply();
        assertEquals(Color.RED, ((StyledShapeDrawable) plain.getBackground()).shape.getColor().getDefaultColor());

        View pressable = new View(activity);
        // Setting endColor fills the pressed-colour slot, so apply builds a StateDrawable that is
        // green when pressed and the set red otherwise.
        TypedArray pressed = activity.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.endColor, "#ff00ff00").build(), attrs);
        new StyleAttributes(pressable, pressed, indices).setColor(Color.RED).apply();
        StateDrawable states = (StateDrawable) pressable.getBackground();
        assertEquals(Color.GREEN, ((StyledShapeDrawable) states.getPressedDrawable()).shape.getColor().getDefaultColor());
        assertEquals(Color.RED, ((StyledShapeDrawable) states.getNormalDrawable()).shape.getColor().getDefaultColor());

        View none = new View(activity);
        // With neither a colour set nor any attribute present, apply leaves the background null.
        new StyleAttributes(none, empty, indices).apply();
        assertNull(none.getBackground());

        // An oval with even padding and a shadow: the padding reaches the view, the corner stays clear.
        List<String> named = Arrays.asList("shapeIndex", "defaultSizeIndex", "shadowRadiusIndex", "colorIndex");
        // The four named methods map to slots 0 to 3 of the array below, so defaultSizeIndex reads
        // padding (5px) and shadowRadiusIndex reads radius (4px); every other method gets slot 4,
        // startColor, which stays unset.
        StyleAttrIndices shadowIndices = (StyleAttrIndices) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{StyleAttrIndices.class}, (p, m, a) -> named.contains(m.getName()) ? named.indexOf(m.getName()) : 4);
        View oval = new View(activity);
        new StyleAttributes(oval, activity.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.shape, "oval").addAttribute(android.R.attr.padding, "5px")
                .addAttribute(android.R.attr.radius, "4px").addAttribute(android.R.attr.color, "#ffff0000").build(),
                new int[]{android.R.attr.shape, android.R.attr.padding, android.R.attr.radius, android.R.attr.color,
                        android.R.attr.startColor}), shadowIndices).apply();
        assertEquals(Arrays.asList(5, 5, 5, 5), Arrays.asList(oval.getPaddingLeft(), oval.getPaddingTop(),
                oval.getPaddingRight(), oval.getPaddingBottom()));
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        oval.getBackground().setBounds(0, 0, 100, 100);
        oval.getBackground().draw(new Canvas(bitmap));
        // The centre of the 100×100 bounds is filled with the oval's red.
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        // (11,11) lies outside the oval inscribed in 100×100: its distance from the centre (50,50)
        // is about 55, above the radius of 50.
        assertNotEquals(Color.RED, bitmap.getPixel(11, 11));
    }

    @Test
    public void locationTimeoutCancelsAndAnswersOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        LocationManager manager = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);
        Location last = new Location(LocationManager.NETWORK_PROVIDER);
        // The shadow LocationManager now reports this location as the network provider's last
        // known one.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, last);
        List<Location> answers = new ArrayList<>();
        CancellationSignal cancel = new CancellationSignal();
        CancellationSignal timeout = new CancellationSignal();
        // A fresh BooleanRef starts false, so the first run gives the only answer.
        LocationLookupTask task = new LocationLookupTask(new Ref.BooleanRef(), 1000, cancel, timeout, activity, manager,
                answers::add);
        task.run();
        // The second run finds the flag already set and must not answer again.
        task.run();
        assertEquals(1, answers.size());
        assertEquals(last.getProvider(), answers.get(0).getProvider());
        assertTrue(cancel.isCanceled() && timeout.isCanceled());

        // A lookup cancelled before its timeout fires gets no answer at all, so the count stays at
        // 1.
        CancellationSignal cancelledFirst = new CancellationSignal();
        cancelledFirst.cancel();
        new LocationLookupTask(new Ref.BooleanRef(), 1000, cancelledFirst, new CancellationSignal(), activity, manager,
                answers::add).run();
        assertEquals(1, answers.size());
    }
}
