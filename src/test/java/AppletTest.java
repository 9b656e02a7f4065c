import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.net.CookieHandler;
import java.net.CookieManager;

import org.junit.After;
import org.junit.Test;

/** The applet as its host starts it: jobs 1, 2, 6, 7, 11 and 12. */
public class AppletTest {
    Host host;

    @After
    public void close() {
        host.close();
    }

    @Test
    public void startLoadsThenPlaysAtLevelOne() throws Exception {
        host = new Host("http://127.0.0.1:1/");
        rotatorinvader a = host.start(true);
        assertEquals(5, a.phase);
        assertEquals("nothing thrown while painting", "[]", host.errors.toString());
        assertEquals("Game Corner", ((Label) a.bb.getComponent(0)).getText());
        assertTrue(a.bb.getComponent(1).isEnabled());
        assertEquals(10, a.sc.getX());
        assertEquals(30, a.sc.getY());
        assertEquals("1", a.ap.llevel.getText());
        assertTrue(a.sc.sprites.contains(a.sc.h));
        int idle = a.sc.idle;
        Thread.sleep(300);
        assertTrue("the game thread ticks", a.sc.idle > idle);
    }
}
