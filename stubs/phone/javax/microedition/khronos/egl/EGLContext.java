package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Part of the phone stand-in: EGL's entry point without Android's native EGL, which Robolectric
 * cannot load. Its EGL finds one config, answers false, 0 or null to everything else, and has no
 * current context; the phone's GL runs on a hidden window instead (phone.Phone).
 */
public abstract class EGLContext {

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig")) ((int[]) args[4])[0] = 1;
                Class<?> type = method.getReturnType();
                if (type == boolean.class) return method.getName().equals("eglChooseConfig");
                if (type == int.class) return 0;
                return null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
