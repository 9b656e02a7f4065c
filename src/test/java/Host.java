import java.applet.AudioClip;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The host's part for the tests: AppletStub and AppletContext in one proxy. Images come from
 * src/main/applet whatever the code base; audio clips record "load", "play" and "stop".
 */
class Host implements InvocationHandler {
    final Map<String, String> params = new HashMap<String, String>();
    final Vector<String> sounds = new Vector<String>();
    /** what the AWT thread threw */
    final Vector<Throwable> errors = new Vector<Throwable>();
    URL base;
    Frame frame = new Frame();
    rotatorinvader applet = new rotatorinvader();

    Host(String base, String... kv) throws Exception {
        this.base = new URL(base);
        // Arguments come in key-value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2)
            params.put(kv[i], kv[i + 1]);
    }

    public Object invoke(Object proxy, Method m, Object[] a) {
        switch (m.getName()) {
        case "getParameter": return params.get(a[0]);
        case "getCodeBase": case "getDocumentBase": return base;
        // The proxy implements both interfaces, so it serves as its own context.
        case "getAppletContext": return proxy;
        case "isActive": return true;
        case "getImage":
            // Only the file name of the URL path is kept and read relative to the working
            // directory.
            return Toolkit.getDefaultToolkit().createImage("src/main/applet/" + new File(((URL) a[0]).getPath()).getName());
        case "getAudioClip":
            final String n = new File(((URL) a[0]).getPath()).getName();
            sounds.add("load " + n);
            return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { AudioClip.class },
                    (p, cm, ca) -> sounds.add(cm.getName() + " " + n) ? null : null);
        default: return null;
        }
    }

    /**
     * Starts the applet as the host does: shown first, init from another thread, then the paint
     * steps. Without the game thread (shown after init, so that none starts) the test ticks the
     * canvas itself.
     */
    rotatorinvader start(boolean gameThread) throws Exception {
        applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { AppletStub.class, AppletContext.class }, this));
        frame.add(applet);
        frame.setSize(380, 420);
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
        if (gameThread) {
            frame.setVisible(true);
            Thread.sleep(300);
            EventQueue.invokeAndWait(() -> { });
        }
        applet.init();
        if (!gameThread)
            applet.sc.t = new Thread();
        frame.setVisible(true);
        // Waits at most 200 × 50 ms = 10 s for phase 5, then goes on either way.
        for (int i = 0; i < 200 && applet.phase != 5; i++)
            Thread.sleep(50);
        // The empty task runs only after the AWT events queued before it, such as pending paints.
        EventQueue.invokeAndWait(() -> { });
        return applet;
    }

    void close() {
        applet.stop();
        frame.dispose();
    }
}
