/*
 * Plays the game on the applet's canvas by calling onTip and sending key events from the test
 * thread, and checks ship moves and bounds, fire rate, shots and explosions, waves and the missile
 * cap, lost lives, level changes and their settings, extra lives, the rotator and view turns, and
 * each ship director's route. start gives each test a fresh applet with enemy missiles off unless
 * a test sets maxel; close releases the host after each.
 */
import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The game on the applet's own canvas, ticked by the test: moves and shots, waves, lives, levels,
 * extra life, the rotator and their rules. */
public class GameTest {
    Host host;
    rotatorinvader a;
    ricanvas c;

    @Before
    public void start() throws Exception {
        host = new Host("http://127.0.0.1:1/");
        a = host.start(false);
        c = a.sc;
        c.maxel = 0; // no enemy missile unless a test asks for one
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Runs n game ticks on the test thread.
     */
    void tick(int n) {
        for (int i = 0; i < n; i++)
            c.onTip();
    }

    void key(int code, boolean down) {
        // The same event goes to every key listener of the applet, as a press or a release.
        KeyEvent e = new KeyEvent(a, 0, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : a.getKeyListeners())
            if (down)
                l.keyPressed(e);
            else
                l.keyReleased(e);
    }

    int count(Class<?> type) {
        int n = 0;
        for (Object s : c.sprites)
            if (type.isInstance(s))
                n++;
        return n;
    }

    /**
     * The first SpriteMessage in the list, or null if none is shown.
     */
    SpriteMessage message() {
        for (Object s : c.sprites)
            if (s instanceof SpriteMessage)
                return (SpriteMessage) s;
        return null;
    }

    @Test
    public void arrowsMoveTheShipAndStopShortOfTheEdges() {
        hero h = c.h;
        key(KeyEvent.VK_LEFT, true);
        tick(3);
        // Three ticks held left move the ship to 168, and releasing stops it there.
        assertEquals(168, h.pos.x);
        key(KeyEvent.VK_LEFT, false);
        tick(3);
        assertEquals(168, h.pos.x);
        for (int k : new int[] { KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT }) {
            for (int repeat = 0; repeat < 5; repeat++) {
                key(k, true);
                tick(50);
                // After 50 ticks held each way, the 15-pixel ship stays within 0..360 on screen,
                // and h.x keeps 4 from each side.
                assertTrue(h.pos.x + " " + h.x, h.pos.x >= 0 && h.pos.x + 15 <= 360);
                assertTrue(h.x >= 4 && h.x + 15 <= 356);
            }
        }
    }

    @Test
    public void spaceFiresAtMostOnceEveryTenTicks() {
        // Eleven ticks first, so the fire interval allows a shot.
        tick(11);
        // heroShot.id counts shots fired, so its change tells how many were fired.
        int shots = heroShot.id;
        key(KeyEvent.VK_SPACE, true);
        tick(1);
        assertEquals(shots + 1, heroShot.id);
        assertTrue(host.sounds.contains("play qfire.au"));
        for (int t = 0; t < 10; t++) {
            key(KeyEvent.VK_SPACE, true);
            tick(1);
        }
        // Ten presses within the next ten ticks add no shot; the eleventh tick allows one.
        assertEquals(shots + 1, heroShot.id);
        tick(1);
        key(KeyEvent.VK_SPACE, true);
        tick(1);
        assertEquals(shots + 2, heroShot.id);
    }

    @Test
    public void aShotThatMeetsAPlayingEnemyExplodesItAndScores() {
        tick(51); // "Level 1" ends and the first wave comes
        tick(11);
        enemy e = null;
        // Picks the lowest enemy, the one with the largest y.
        for (Object s : c.sprites)
            if (s instanceof enemy && (e == null || ((enemy) s).pos.y > e.pos.y))
                e = (enemy) s;
        key(KeyEvent.VK_SPACE, true);
        tick(1);
        Sprite shot = null;
        for (Object s : c.sprites)
            if (s instanceof heroShot)
                shot = (Sprite) s;
        // The shot is placed on the enemy so the next tick's check finds the hit.
        shot.setPosition(e.pos.x + 7, e.pos.y + 10);
        tick(1);
        assertEquals(riship.PHASE_EXPLOSE, e.phase);
        assertFalse(c.sprites.contains(shot));
        // Points are not given at the hit but when the explosion ends eight ticks later.
        assertEquals(0, a.ap.score);
        tick(8);
        assertFalse(c.sprites.contains(e));
        assertEquals(e.value, a.ap.score);
        assertEquals(String.valueOf(e.value), a.ap.lscore.getText());
    }

    @Test
    public void wavesComeFromTheDirectorsAndMissilesAreCapped() {
        tick(51);
        // The first wave is ten enemies, all led by the SERPENTIN director.
        assertEquals(10, count(enemy.class));
        for (Object s : c.sprites)
            if (s instanceof enemy)
                assertSame(c.ep.sds[enemyProvider.SERPENTIN], ((enemy) s).sd);
        c.ep.getNextWave();
        assertEquals(20, count(enemy.class));
        assertTrue(c.ep.toString().endsWith("lastwave=sdStagne"));
        // After a second wave of ten, level 0 has no waves left.
        assertTrue(c.ep.completed());

        c.maxel = 2;
        for (int i = 0; i < 5; i++)
            c.missileAdd(100, 100, 0);
        // With maxel 2, three of the five adds are refused.
        assertEquals(2, count(enemyMissile.class));
        c.missileDeleted();
        c.missileAdd(100, 100, 0);
        // missileDeleted frees a slot, so the next add goes in beside the two still on the canvas.
        assertEquals(3, count(enemyMissile.class));
    }

    @Test
    public void aMissileOnTheShipCostsALifeAndRestartsTheWaves() {
        c.ep.getNextWave();
        hero h = c.h;
        c.maxel = 2;
        // A missile dropped on the ship hits it on the next tick.
        c.missileAdd(h.pos.x + 5, h.pos.y, 0);
        tick(1);
        assertEquals(riship.PHASE_EXPLOSE, h.phase);
        assertEquals(0, c.nel);
        assertTrue(host.sounds.contains("play explode.au"));
        tick(8);
        assertEquals(2, c.life);
        assertEquals("TRY AGAIN", message().msg);
        assertNotSame(h, c.h);
        assertEquals(0, count(enemy.class));
        // The lost life clears the enemies and restarts the level's waves.
        assertTrue(c.ep.toString().startsWith("wavetodo=2"));
    }

    @Test
    public void clearingTheLastWaveGoesToTheNextLevel() {
        c.ep.getNextWave();
        c.ep.getNextWave();
        // A copy of the list, because touching an enemy can change it.
        for (Object s : c.sprites.toArray())
            if (s instanceof enemy)
                ((enemy) s).touched();
        tick(9);
        assertEquals(1, c.level);
        assertEquals(1, a.ap.level);
        assertEquals("2", a.ap.llevel.getText());
        assertEquals("Level 2", message().msg);
        assertEquals(11, c.ep.wavesize);
        // Nine ticks end every explosion: ten enemies at 25 and ten at 30 give 550, and level 1
        // starts with waves of 11.
        assertEquals(10 * 25 + 10 * 30, a.ap.score);
    }

    @Test
    public void levelSetsWavesSpeedFireRateAndMissileCap() {
        // level, waves, wavegap, wavesize, maxel, wrotation, ship speed, missile speed, fire interval
        int[][] rows = { { 0, 2, 600, 10, 2, 1000, 3, 3, 130 }, { 2, 4, 500, 12, 3, 940, 3, 3, 120 },
                { 6, 8, 300, 16, 5, 820, 4, 4, 100 }, { 10, 12, 300, 20, 7, 700, 4, 5, 80 },
                { 20, 22, 300, 20, 12, 500, 4, 5, 80 } };
        for (int[] r : rows) {
            // Each row sets the level, then takes one wave, so the count of waves is wavetodo plus
            // one.
            c.setLevel(r[0]);
            c.ep.getNextWave();
            enemy e = null;
            for (Object s : c.sprites)
                if (s instanceof enemy)
                    e = (enemy) s;
            int[] got = { c.level, Integer.parseInt(c.ep.toString().replaceAll("wavetodo=(\\d+),.*", "$1")) + 1,
                    c.ep.wavegap, c.ep.wavesize, c.maxel, c.wrotation, (int) c.lvitesse, (int) c.epasy, e.it };
            assertArrayEquals(r, got);
        }
        while (c.ep.hasWave()) // level 21: waves 22 to 42, past the sheet's 28 invaders
            c.ep.getNextWave();
        for (Object s : c.sprites)
            if (s instanceof enemy)
                assertNotNull(((enemy) s).getName(), ((enemy) s).img);
    }

    @Test
    public void passingTheScoreThresholdAddsALifeUpToSix() {
        a.modifyScore(2999);
        assertEquals(3, c.life);
        a.modifyScore(1);
        // Crossing 3000 adds a life, sets the blink counter to 20 and plays extra.au.
        assertEquals(4, c.life);
        assertEquals(20, c.li.iclignote);
        assertTrue(host.sounds.contains("play extra.au"));
        c.life = 6;
        a.modifyScore(100000);
        // Six lives is the cap, however many points are added.
        assertEquals(6, c.life);
    }

    @Test
    public void theRotatorGrowsSpinsAndTurnsTheView() throws Exception {
        // irotation 0 brings the rotator on within two ticks.
        c.irotation = 0;
        tick(2);
        assertTrue(c.sprites.contains(c.sr));
        int grown = 0;
        for (; grown < 300 && c.sr.phase != shiprotator.PHASE_TOURNE; grown++)
            tick(1);
        assertEquals(19 * 9 - 1, grown); // 19 steps of 9 ticks, the first tick was in tick(2)
        Field steps = shiprotator.class.getDeclaredField("steps");
        steps.setAccessible(true);
        steps.setInt(c.sr, 22); // the spin, random otherwise, ends on 22 % 4: D
        tick(100);
        assertFalse(c.sprites.contains(c.sr));
        assertEquals(shiprotator.PHASE_NO, c.sr.phase);
        // The spin sets the direction, both clips play, and the rotator leaves the canvas.
        assertEquals('D', c.sens);
        assertTrue(host.sounds.contains("play rson.au") && host.sounds.contains("play warning.au"));
        tick(12);
        // Twelve ticks later the ship's image is the one for direction D.
        assertSame(c.sip.getImage("hero_" + c.h.ii + "D"), c.h.img);

        Point p = new Point();
        String[] want = { "U 10,20", "D 10,319", "R 319,10", "L 20,335" };
        for (String w : want) {
            // sens is set by hand so each direction is checked without another spin; (10,20) maps
            // to the point given for it.
            c.sens = w.charAt(0);
            c.translateCoord(c.h, 10, 20, p);
            assertEquals(w, c.sens + " " + p.x + "," + p.y);
        }
    }

    String route(shipdirector sd, int ship, int steps) {
        // The director is given 20 before its ships are made.
        sd.init(20);
        enemy e = null;
        // The director sees ship plus one ships, and the last one's route is kept, so different
        // counts start differently, as the two sdLosange routes show.
        for (int i = 0; i <= ship; i++)
            e = new enemy(c, "inva0", sd, 20, 3);
        String r = e.pos.x + "," + e.pos.y;
        for (int i = 0; i < steps; i++) {
            // Records each destination, jumps the ship there, and lets phaseJoue choose the next
            // one.
            r += " " + e.dest.x + "," + e.dest.y;
            e.setPosition(e.dest.x, e.dest.y);
            e.phaseJoue();
        }
        return r;
    }

    @Test
    public void eachDirectorLeadsItsShipsThroughItsPoints() {
        assertEquals("62,-12 62,328 62,20 62,328", route(new sddown(c), 2, 3));
        assertEquals("-64,154 324,154 20,154 324,154", route(new sdStagne(c), 12, 3));
        assertEquals("40,-80 40,20 304,80 40,140 304,200 40,200 304,140 40,80 304,20 40,20",
                route(new sdZigZag(c), 2, 9));
        assertEquals("20,-50 20,20 324,20 324,80 20,80 20,140 324,140 324,200 20,200 20,20",
                route(new sdSerpentin(c), 1, 9));
        assertEquals("-54,174 20,174 172,300 324,174 172,20 20,174", route(new sdLosange(c), 2, 5));
        assertEquals("397,174 324,174 172,20", route(new sdLosange(c), 1, 2));
        assertEquals("-52,25 25,25 25,260 319,260 324,25 25,25", route(new sdRectangle(c), 2, 5));
        assertEquals("414,260 319,260 324,25", route(new sdRectangle(c), 3, 2));
        assertEquals("172,-208 86,20 172,174 86,20", route(new sdPan(c), 12, 3));
        String wander = route(new sderre(c), 3, 50);
        // sderre is random after its fixed start, so only the bounds of its 50 points are checked;
        // substring(8) skips the start.
        assertTrue(wander.startsWith("324,-41 "));
        for (String pt : wander.substring(8).split(" ")) {
            int x = Integer.parseInt(pt.split(",")[0]), y = Integer.parseInt(pt.split(",")[1]);
            assertTrue(pt, x >= 20 && x < 340 && y >= 20 && y < 320);
        }
    }
}
