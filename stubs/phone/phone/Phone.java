package phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.teltavan.onetlegendsmobileconnect.android.AndroidLauncher;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLCapabilities;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone that runs AndroidLauncher under Robolectric: its 1280 x 720 screen and
 * GPU (real GL on a hidden window, under Xvfb), the GL thread that calls the renderer a frame at a
 * time, the touch panel and the BACK key, and the main thread, which it idles after each frame.
 * Time passes for the game only as frames are drawn. What the phone shows or does outside the
 * game's screen (an activity opened, a toast, a vibration) it prints as a line.
 */
public class Phone {

    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;
    public static final float FRAME = 1 / 60f;

    // one hidden window a JVM: LWJGL's natives load once
    private static long window;

    public ActivityController<AndroidLauncher> controller;
    public AndroidLauncher activity;
    // the activities the app has opened, in order
    public final List<Intent> opened = new ArrayList<>();
    private AndroidGraphics graphics;
    private final GL10 gl10;
    private final Field lastFrameTime;
    private long nextFrame;
    private boolean closed;
    private int toasts;
    private Object vibration;

    private Phone() throws ReflectiveOperationException {
        lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
        lastFrameTime.setAccessible(true);
        gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGetString")) return "OpenGL ES 2.0";
                    if (method.getName().equals("glViewport"))
                        GL11.glViewport((int) args[0], (int) args[1], (int) args[2], (int) args[3]);
                    return null;
                });
    }

    // AndroidLauncher is created, started and resumed, and its surface made
    private void launch() throws ReflectiveOperationException {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        closed = false;
        if (window == 0) {
            if (!GLFW.glfwInit()) throw new IllegalStateException("no display for the phone's screen (run under Xvfb)");
            GLFW.glfwDefaultWindowHints();
            GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
            window = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "phone", 0, 0);
        }
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();

        graphics.onSurfaceCreated(gl10, null);
        Constructor<?> gl20 = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor();
        gl20.setAccessible(true);
        graphics.setGL20((GL20) gl20.newInstance());
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        report();
    }

    /** Turns the phone on and launches the app. */
    public static Phone start() throws ReflectiveOperationException {
        // Media lasts an hour: Robolectric's MediaPlayer piles up playback events each time looping
        // music wraps round, and with a short length the phone slows down and runs out of memory.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        Phone phone = new Phone();
        phone.launch();
        return phone;
    }

    /** The app goes to the background, as by the home key. */
    public void pause() {
        controller.pause();
    }

    /** The app comes back; the next frame delivers it to the game. */
    public void resume() {
        controller.resume();
        frame(FRAME);
    }

    /** The app is closed and launched again; what it stored stays on the phone. */
    public void restart() throws ReflectiveOperationException {
        activity.finish();
        close();
        launch();
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Closes a finishing app: paused, stopped and destroyed. Its onPause waits for the GL thread
     * to draw the frame that disposes the game, so a thread of the phone's draws it meanwhile, with
     * the screen's GL context handed to it.
     */
    private void close() {
        GLCapabilities capabilities = GL.getCapabilities();
        GLFW.glfwMakeContextCurrent(0);
        Thread gl = new Thread(() -> {
            GLFW.glfwMakeContextCurrent(window);
            GL.setCapabilities(capabilities);
            try {
                Field synch = AndroidGraphics.class.getDeclaredField("synch");
                Field destroy = AndroidGraphics.class.getDeclaredField("destroy");
                synch.setAccessible(true);
                destroy.setAccessible(true);
                for (boolean asked = false; !asked; Thread.sleep(1))
                    synchronized (synch.get(graphics)) {
                        asked = destroy.getBoolean(graphics);
                    }
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
            graphics.onDrawFrame(gl10);
            GLFW.glfwMakeContextCurrent(0);
        });
        gl.start();
        controller.pause().stop().destroy();
        try {
            gl.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        GLFW.glfwMakeContextCurrent(window);
        GL.setCapabilities(capabilities);
        closed = true;
        System.out.println("phone: the app closed");
    }

    // prints what the app opened, toasted or vibrated since the last look, and closes it once it finishes
    private void report() {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            opened.add(intent);
            System.out.println("phone: opens " + describe(intent));
        }
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) System.out.println("phone: toast \"" + text(shown.get(toasts)) + "\"");
        // each vibration comes with attributes of its own
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        Object attributes = shadowOf(vibrator).getVibrationAttributesFromLastVibration();
        if (attributes != vibration) System.out.println("phone: vibrates " + shadowOf(vibrator).getMilliseconds() + " ms");
        vibration = attributes;
        if (activity.isFinishing() && !closed) close();
    }

    // a toast's text, which only Robolectric's shadow of it holds
    private static String text(Toast toast) {
        try {
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return (String) text.get(Shadow.extract(toast));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        return intent.getAction() + (intent.getData() != null ? " " + intent.getDataString() : "")
                + (text != null ? " text \"" + text.replace("\n", "\\n") + "\"" : "") + (inner != null ? " for " + describe(inner) : "");
    }

    /**
     * Draws one frame that the game sees seconds after the last one, then lets the main thread
     * catch up. Frames are at least 1/60 s of real time apart, as the display refreshes, so the
     * game's loading threads get their time.
     */
    public void frame(float seconds) {
        if (closed) return;
        try {
            long early = nextFrame - System.nanoTime();
            if (early > 0) Thread.sleep(early / 1000000);
            nextFrame = System.nanoTime() + (long) (FRAME * 1e9);
            lastFrameTime.setLong(graphics, System.nanoTime() - (long) (seconds * 1e9));
        } catch (InterruptedException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        graphics.onDrawFrame(gl10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        report();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) frame(FRAME);
    }

    /** Lets that much time pass for the game, in frames of at most a tenth of a second. */
    public void waitFor(float seconds) {
        int count = (int) Math.ceil(seconds * 10);
        for (int i = 0; i < count; i++) frame(seconds / count);
    }

    /** A finger down and up at x, y (screen pixels, top-left origin), seen by the next frame. */
    public void tap(float x, float y) {
        View view = graphics.getView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        frame(FRAME);
    }

    /** The BACK key, through the activity's window as the phone delivers it. */
    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame(FRAME);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame(FRAME);
    }

    /** Writes what the screen shows as a PNG. */
    public void shot(String file) {
        byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, WIDTH, HEIGHT, true);
        for (int i = 3; i < pixels.length; i += 4) pixels[i] = (byte) 255;
        Pixmap pixmap = new Pixmap(WIDTH, HEIGHT, Pixmap.Format.RGBA8888);
        BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
        PixmapIO.writePNG(new FileHandle(new File(file)), pixmap);
        pixmap.dispose();
    }
}
