/*
 * Robolectric tests pin down what the camera helper classes must do. CalculatedUseCaseInfo must
 * compare and hash by content, name every field in toString and refuse a null primary spec.
 * VirtualCamera must forward use-case changes to its sink and wrap the real camera's info and
 * state. It must also refuse certain calls and all calls made off the main thread.
 * CameraCallbackRunnable must report to the holder's current callback, and CaptureRequestBuilder
 * must build capture settings from a config's default settings and its own options.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CameraPartsTest {
    /** A real camera and a use case sink that record what they are handed. */
    static class Recorder implements CameraHandle, UseCaseStateSink {
        /**
         * Only the four use-case calls are recorded, so the list shows the order in which a sink
         * got them.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Fixed instances let assertSame prove that the wrappers hold exactly these.
         */
        final CameraInfoView info = new CameraInfoView() { };
        final CameraStateView state = new CameraStateView() { };

        public void e(CameraUseCase useCase) { calls.add("e " + useCase); }
        public void f(Collection useCases) { }
        public void h(ArrayList useCases) { }
        /**
         * True here, so the false that VirtualCamera gives is its own answer and is not passed
         * through.
         */
        public boolean j() { return true; }
        public CameraStateView getCameraState() { return state; }
        public void m(CameraUseCase useCase) { calls.add("m " + useCase); }
        public CameraInfoView getCameraInfo() { return info; }
        public void o(CameraUseCase useCase) { calls.add("o " + useCase); }
        public void q(CameraUseCase useCase) { calls.add("q " + useCase); }
        public PendingResult release() { return null; }
    }

    /**
     * One use case in both the set and the list, empty lists, null for other objects, and the
     * given primary spec.
     */
    static CalculatedUseCaseInfo info(CameraUseCase useCase, StreamSpecResult primary) {
        return new CalculatedUseCaseInfo(new LinkedHashSet<>(List.of(useCase)), new ArrayList<>(List.of(useCase)),
            new ArrayList(), new ArrayList(), new ArrayList(), null, null, new HashMap(), primary, null);
    }

    @Test
    public void useCaseInfosFromEqualCollectionsAreEqualAndListEveryField() {
        CameraUseCase useCase = new CameraUseCase();
        StreamSpecResult primary = new StreamSpecResult();
        CalculatedUseCaseInfo info = info(useCase, primary);
        assertEquals(info, info(useCase, primary));
        assertEquals(info.hashCode(), info(useCase, primary).hashCode());
        // A different use case must make the infos unequal.
        assertNotEquals(info, info(new CameraUseCase(), primary));
        // Every public field must appear as "name=" in toString.
        for (Field field : CalculatedUseCaseInfo.class.getFields()) {
            assertTrue(info.toString().contains(field.getName() + "="));
        }
        assertThrows(NullPointerException.class, () -> info(useCase, null));
    }

    @Test
    public void virtualCameraForwardsUseCasesOnTheMainThreadOnly() throws InterruptedException {
        Recorder real = new Recorder();
        Recorder sink = new Recorder();
        // real stands for the camera and sink receives the use-case changes; they are separate
        // recorders, so forwarding to the sink can be seen.
        VirtualCamera camera = new VirtualCamera(real, sink, new CameraSettings());
        CameraUseCase useCase = new CameraUseCase();
        camera.e(useCase);
        camera.m(useCase);
        camera.o(useCase);
        camera.q(useCase);
        // All four calls reach the sink in order.
        assertEquals(List.of("e " + useCase, "m " + useCase, "o " + useCase, "q " + useCase), sink.calls);
        assertSame(real.info, ((WrappedCameraInfo) camera.getCameraInfo()).info);
        // Each call returns the same wrapper and not a new one.
        assertSame(camera.getCameraInfo(), camera.getCameraInfo());
        assertSame(real.state, ((WrappedCameraState) camera.getCameraState()).state);
        assertSame(camera.getCameraState(), camera.getCameraState());
        assertFalse(camera.j());
        // These operations are refused with UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> camera.f(List.of(useCase)));
        assertThrows(UnsupportedOperationException.class, () -> camera.h(new ArrayList()));
        assertThrows(UnsupportedOperationException.class, camera::release);
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // A call from another thread must throw IllegalStateException, and the sink must get
        // nothing from it; it stays at four calls.
        Thread other = new Thread(() -> {
            try {
                camera.m(useCase);
            } catch (Throwable e) {
                thrown.set(e);
            }
        });
        other.start();
        other.join();
        assertTrue(thrown.get() instanceof IllegalStateException);
        assertEquals(4, sink.calls.size());
    }

    @Test
    public void runnableReportsKindZeroAvailableAndOtherKindsUnavailableToTheCurrentCallback() {
        List<String> events = new ArrayList<>();
        AvailabilityCallbackHolder holder = new AvailabilityCallbackHolder();
        // Kind 0 reports the camera as available; kind 2 reports it as unavailable.
        Runnable available = new CameraCallbackRunnable(holder, "0", 0);
        Runnable unavailable = new CameraCallbackRunnable(holder, "1", 2);
        // The callback is set only after the runnables are made, so they must read the holder at
        // run time.
        holder.callback = new CameraManager.AvailabilityCallback() {
            @Override
            public void onCameraAvailable(String cameraId) {
                events.add("available " + cameraId);
            }

            @Override
            public void onCameraUnavailable(String cameraId) {
                events.add("unavailable " + cameraId);
            }
        };
        available.run();
        unavailable.run();
        assertEquals(List.of("available 0", "unavailable 1"), events);
    }

    static CaptureSettingsBuilder apply(UseCaseSettings config) {
        CaptureSettingsBuilder builder = new CaptureSettingsBuilder();
        // This preset option is gone from every result below, so applyCaptureOptions replaces the
        // builder's options instead of adding to them.
        builder.options.values.put("captureRequest.stale", 0);
        CaptureRequestBuilder.INSTANCE.applyCaptureOptions(config, builder);
        return builder;
    }

    @Test
    public void captureOptionsComeFromTheDefaultSettingsThenFromTheConfig() {
        MutableOptionSet defaults = MutableOptionSet.create();
        defaults.values.put("captureRequest.exposure", 1);
        defaults.values.put("captureRequest.zoom", 1);
        Object defaultCallback = new Object();
        UseCaseSettings config = new UseCaseSettings();
        // Default settings with template 2, options exposure 1 and zoom 1, and one callback.
        config.values.put(UseCaseSettings.OPTION_DEFAULT_CAPTURE_SETTINGS, new CaptureSettings(defaults, 2,
            new ArrayList(List.of(defaultCallback))));
        CaptureSettingsBuilder fromDefaults = apply(config);
        assertEquals(2, fromDefaults.templateType);
        // The default callback comes first, then an adapter that holds a no-op capture callback
        // because the config sets none.
        assertSame(defaultCallback, fromDefaults.callbacks.get(0));
        assertTrue(((CaptureCallbackAdapter) fromDefaults.callbacks.get(1)).callback instanceof NoOpCaptureCallback);
        assertEquals(defaults.values, fromDefaults.options.values);

        CameraCaptureSession.CaptureCallback callback = new CameraCaptureSession.CaptureCallback() { };
        // The config's template, callback and zoom 4 must win over the defaults.
        config.values.put(CaptureOptionKeys.OPTION_TEMPLATE_TYPE, 3);
        config.values.put(CaptureOptionKeys.OPTION_CAPTURE_CALLBACK, callback);
        config.values.put("captureRequest.zoom", 4);
        CaptureSettingsBuilder fromConfig = apply(config);
        assertEquals(3, fromConfig.templateType);
        // Still two callbacks: the default one, then an adapter that holds the configured
        // callback.
        assertEquals(2, fromConfig.callbacks.size());
        assertSame(callback, ((CaptureCallbackAdapter) fromConfig.callbacks.get(1)).callback);
        // Exposure 1 comes from the defaults, and zoom 4 from the config replaces the default 1.
        assertEquals(Map.of("captureRequest.exposure", 1, "captureRequest.zoom", 4), fromConfig.options.values);

        // Without default settings, the template stays the builder's -1, only one callback is
        // added and no options are left.
        CaptureSettingsBuilder bare = apply(new UseCaseSettings());
        assertEquals(-1, bare.templateType);
        assertEquals(1, bare.callbacks.size());
        assertTrue(bare.options.values.isEmpty());
    }
}
