/*
 * Starts the applet through Host at a document base, with optional name/value parameters, and
 * checks what the host and the player see: the start state of the bars and canvas, colours, start
 * level and silence taken from parameters, a game over that shows, stores and posts a beaten best,
 * a best read back from a cookie, the new-game button, and the order of clip events. close runs
 * after each test, releases the host and resets the default CookieHandler.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.Vector;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

/** The applet as its host starts it: start, parameters, game over, best score, new game and sounds. */
public class AppletTest {
    /**
     * Assigned by each test through new Host, then released by close.
     */
    Host host;

    @After
    public void close() {
        host.close();
        // Two tests install a CookieManager as the process-wide default; clearing it stops their
        // cookies from reaching the next test.
        CookieHandler.setDefault(null);
    }

    @Test
    public void startLoadsThenPlaysAtLevelOne() throws Exception {
        host = new Host("http://127.0.0.1:1/");
        // Only this test passes true and then waits on the game thread's own ticks; the other
        // tests pass false and call onTip themselves.
        rotatorinvader a = host.start(true);
        assertEquals(5, a.phase);
        assertEquals("nothing thrown while painting", "[]", host.errors.toString());
        assertEquals("Game Corner", ((Label) a.bb.getComponent(0)).getText());
        assertTrue(a.bb.getComponent(1).isEnabled());
        assertEquals(10, a.sc.getX());
        assertEquals(30, a.sc.getY());
        assertEquals("1", a.ap.llevel.getText());
        assertTrue(a.sc.sprites.contains(a.sc.h));
        // idle is read, then read again after a 300 ms sleep; a larger value shows the canvas
        // advanced without the test calling onTip.
        int idle = a.sc.idle;
        Thread.sleep(300);
        assertTrue("the game thread ticks", a.sc.idle > idle);
    }

    @Test
    public void parametersSetColoursStartLevelAndSilence() throws Exception {
        // Parameters come as name, value pairs: bg ff0000 gives a red background, ink no a yellow
        // foreground, igl 2 canvas level 2 (its label shows one more, 3), and nosound is given
        // with an empty value.
        host = new Host("http://127.0.0.1:1/", "bg", "ff0000", "ink", "no", "igl", "2", "nosound", "");
        rotatorinvader a = host.start(false);
        assertEquals(Color.red, a.getBackground());
        assertEquals(Color.yellow, a.getForeground());
        assertEquals(2, a.sc.level);
        assertEquals("3", a.ap.llevel.getText());
        // With nosound set, touching the ship must leave the clip log empty.
        a.sc.h.touched();
        assertEquals("[]", host.sounds.toString());
    }

    @Test
    public void gameOverShowsKeepsAndSendsABeatenBest() throws Exception {
        // A Vector, because the server's handler thread appends to it while the test thread polls
        // it.
        Vector<String> got = new Vector<String>();
        // Port 0 lets the system pick a free port, read back when the document base is built.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", x -> {
            got.add(x.getRequestURI().toString());
            // A length of -1 sends no body, which is enough for the updater to open and close the
            // stream.
            x.sendResponseHeaders(200, -1);
            x.close();
        });
        site.start();
        // Cookies reads and writes through CookieHandler.getDefault(), which is null until a
        // handler is set.
        CookieHandler.setDefault(new CookieManager());
        host = new Host("http://127.0.0.1:" + site.getAddress().getPort() + "/");
        rotatorinvader a = host.start(false);
        ricanvas c = a.sc;
        // Score 700 against a best of 0, one life left, a cap of one enemy missile, and that
        // missile dropped onto the ship, so the next hit ends the game.
        a.modifyScore(700);
        c.life = 1;
        c.maxel = 1;
        c.missileAdd(c.h.pos.x + 5, c.h.pos.y, 0);
        // One tick for the hit and eight for the explosion, the same count GameTest uses for a
        // lost life.
        for (int i = 0; i < 9; i++)
            c.onTip();
        assertEquals("GAME OVER", ((SpriteMessage) c.sprites.lastElement()).msg);
        // While GAME OVER is showing, the best is not updated yet.
        assertEquals("0", a.ap.lbst.getText());
        for (int i = 0; i < 50; i++)
            c.onTip();
        assertFalse(c.play);
        assertEquals("700", a.ap.lbst.getText());
        Cookies kept = new Cookies();
        kept.load(a);
        assertEquals("700", kept.getProperty("bst"));
        // The best is sent from its own thread, so the test polls for up to 100 times 50 ms.
        for (int i = 0; i < 100 && got.isEmpty(); i++)
            Thread.sleep(50);
        site.stop(1);
        assertEquals("[/updatebest?best=700&level=1]", got.toString());
    }

    @Test
    public void aBestKeptAsACookieShowsAtStart() throws Exception {
        CookieManager store = new CookieManager();
        CookieHandler.setDefault(store);
        // The cookie is stored for the same URI the applet uses as its document base, so
        // Cookies.load finds bst=1234 in the Cookie header.
        store.put(new URI("http://127.0.0.1:1/"), Collections.singletonMap("Set-Cookie", Collections.singletonList("bst=1234")));
        host = new Host("http://127.0.0.1:1/");
        rotatorinvader a = host.start(false);
        assertEquals(1234, a.ap.bst);
        assertEquals("1234", a.ap.lbst.getText());
    }

    @Test
    public void theNewGameButtonRestartsKeepingTheBest() throws Exception {
        host = new Host("http://127.0.0.1:1/", "igl", "1");
        rotatorinvader a = host.start(false);
        a.ap.setBest(900);
        a.modifyScore(500);
        a.sc.life = 1;
        a.sc.setLevel(4);
        Button b = (Button) a.bb.getComponent(1);
        // dispatchEvent runs the button's listeners on this thread, so BottomBar forwards "new" to
        // the applet before the asserts.
        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
        assertEquals(0, a.ap.score);
        assertEquals(900, a.ap.bst);
        assertEquals(3, a.sc.life);
        // The new game goes back to the igl start level 1 rather than the level 4 reached, and
        // keeps the best of 900.
        assertEquals(1, a.sc.level);
        assertEquals("2", a.ap.llevel.getText());
    }

    @Test
    public void clipsPlayOnTheirEventsAndStopWithTheApplet() throws Exception {
        host = new Host("http://127.0.0.1:1/");
        rotatorinvader a = host.start(false);
        // Each clip is loaded once at start, in this order, and debut.au is played.
        assertEquals("[load extra.au, load warning.au, load debut.au, load explode.au, load qfire.au, load rson.au, "
                + "play debut.au]", host.sounds.toString());
        host.sounds.clear();
        KeyEvent space = new KeyEvent(a, 0, 0, 0, KeyEvent.VK_SPACE, ' ');
        // Twelve ticks before each press let the fire interval pass, so each press fires once.
        for (int shot = 0; shot < 2; shot++) {
            for (int i = 0; i < 12; i++)
                a.sc.onTip();
            a.getKeyListeners()[0].keyPressed(space);
            a.sc.onTip();
        }
        a.stop();
        // SoundProvider.play stops its current clip first, which gives the first stop qfire.au;
        // since no stop debut.au appears before it, debut.au is not the current clip of the
        // provider playing qfire.au, and stopping the applet stops the current clip of both.
        assertEquals("[play qfire.au, stop qfire.au, play qfire.au, stop qfire.au, stop debut.au]",
                host.sounds.toString());
        // Stopping the applet also clears the canvas's thread reference.
        assertNull(a.sc.t);
    }
}
