/*
 * Drives the engine classes directly: sprite cutting and rotation from a sheet, MemoryImage pixel
 * operations with clipping and transparency, degree trigonometry, edge finding, segment
 * intersection, polygon containment against java.awt.Polygon, the HighBar thresholds, the
 * GameCanvas3 loop, buffer and key queue, and the SpriteCanvas3 tick. Image checks compare width,
 * height and every pixel through one string format, so a failure shows the whole picture.
 */
import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;

/** The engine's own classes as a caller uses them, and the sprite stage's tick. */
public class EngineTest {

    static String pixels(Image img) throws Exception {
        // forceRGB true returns default ARGB ints, and -1, -1 grabs the whole image.
        PixelGrabber pg = new PixelGrabber(img, 0, 0, -1, -1, true);
        pg.grabPixels();
        return pg.getWidth() + "x" + pg.getHeight() + Arrays.toString((int[]) pg.getPixels());
    }

    static String pixels(MemoryImage mi) {
        // Same format as the Image version, built from the pixels array, so both compare against
        // the same strings.
        return mi.getWidth() + "x" + mi.getHeight() + Arrays.toString(mi.pixels);
    }

    @Test
    public void spriteProviderCutsASpriteAndRotatesItToTheFourDirections() throws Exception {
        // A 5x2 sheet with red at (1,0) and green at (3,1); every other pixel is black.
        BufferedImage sheet = new BufferedImage(5, 2, BufferedImage.TYPE_INT_RGB);
        sheet.setRGB(1, 0, 0xff0000);
        sheet.setRGB(3, 1, 0x00ff00);
        ImgSpriteProvider sip = new ImgSpriteProvider(0);
        Canvas owner = new Canvas();
        assertTrue(sip.load(owner, sheet));
        // The 3x2 cut starting at x 1 puts red at local (0,0) and green at local (2,1), row by row
        // [r,0,0,0,0,g]; U yields the keys shipU, shipR, shipD and shipL.
        assertTrue(sip.addDefinition("Ship", new Rectangle(1, 0, 3, 2), "U"));
        // A cut from x 3 to 5 passes the sheet's width of 5, so it is refused and no image is
        // kept.
        assertFalse(sip.addDefinition("out", new Rectangle(3, 0, 3, 2), "U"));
        // An empty direction string keeps the image under the name alone.
        assertTrue(sip.addDefinition("flat", new Rectangle(0, 0, 2, 1), ""));
        int r = 0xffff0000, g = 0xff00ff00;
        assertEquals("3x2" + Arrays.toString(new int[] { r, 0, 0, 0, 0, g }), pixels(sip.getImage("shipU")));
        // R is U turned a quarter clockwise: the 2x3 result's first row is column 0 read bottom to
        // top, 0 then r; D is a half turn and L a quarter counterclockwise.
        assertEquals("2x3" + Arrays.toString(new int[] { 0, r, 0, 0, g, 0 }), pixels(sip.getImage("shipR")));
        assertEquals("3x2" + Arrays.toString(new int[] { g, 0, 0, 0, 0, r }), pixels(sip.getImage("shipD")));
        assertEquals("2x3" + Arrays.toString(new int[] { 0, g, 0, 0, r, 0 }), pixels(sip.getImage("shipL")));
        assertSame(sip.getImage("shipU"), sip.getImage("shipS"));
        // The sheet's black at (0,0) reads back as 0, not as opaque black.
        assertEquals("2x1[0, -65536]", pixels(sip.getImage("flat")));
        assertNull(sip.getImage("out"));
    }

    @Test
    public void memoryImageMirrorsRotatesAndDrawsWithTransparency() {
        // The pixel equal to Color.black's RGB, 0xff000000, is stored as 0; the other values stay
        // as given.
        MemoryImage mi = new MemoryImage(2, 2, new int[] { 1, 2, 3, 0xff000000 }, Color.black.getRGB());
        assertEquals("2x2[1, 2, 3, 0]", pixels(mi));
        assertEquals("2x2[2, 1, 0, 3]", pixels(mi.MirrorLeftRight()));
        assertEquals("2x2[3, 0, 1, 2]", pixels(mi.MirrorUpDown()));
        // Rotate90 turns clockwise: rows [1,2],[3,0] become [3,1],[0,2], each new row being an old
        // column read bottom to top.
        assertEquals("2x2[3, 1, 0, 2]", pixels(mi.Rotate90()));
        MemoryImage dst = new MemoryImage(3, 2, new int[] { 7, 7, 7, 7, 7, 7 }, 0);
        // At x -1 only mi's right column lands, on dst column 0: 2 is written, while its 0 below
        // is skipped and the 7 stays.
        dst.drawImage(mi, -1, 0);
        assertEquals("3x2[2, 7, 7, 7, 7, 7]", pixels(dst));
        // At (2,1) only mi's top left 1 falls inside dst; the rest is clipped.
        dst.drawImage(mi, 2, 1);
        assertEquals("3x2[2, 7, 7, 7, 7, 1]", pixels(dst));
        dst.setColor(0x123456);
        // The point is stored with full alpha, while a point outside the image changes nothing and
        // reads back as -1; getColor returns the colour as set, without alpha.
        dst.drawPoint(1, 0);
        dst.drawPoint(3, 0);
        assertEquals(0xff123456, dst.getPixel(1, 0));
        assertEquals(-1, dst.getPixel(3, 0));
        assertEquals(0x123456, dst.getColor());
    }

    @Test
    public void fillRectAndFlipColorKeepToTheOverlap() {
        MemoryImage mi = new MemoryImage(4, 3);
        mi.setColor(0xffffff);
        // Rectangles partly outside are clipped: the first keeps only (0,0), the second only
        // (3,0).
        mi.fillRect(-2, 0, 3, 1);
        mi.fillRect(3, -1, 5, 2);
        int w = 0xffffffff, r = 0xffff0000, b = 0xff0000ff;
        assertEquals("4x3" + Arrays.toString(new int[] { w, 0, 0, w, 0, 0, 0, 0, 0, 0, 0, 0 }), pixels(mi));
        mi.fillRect(1, 1, 3, 2);
        // The rectangle from (-1,-1) clips to x 0..1, y 0..1, where the two whites, at (0,0) and
        // (1,1), turn red; the two-argument form then turns every 0 in the image blue.
        mi.flipColor(-1, -1, 3, 3, 0xffffff, 0xff0000);
        mi.flipColor(0, 0xff);
        assertEquals("4x3" + Arrays.toString(new int[] { r, b, b, w, b, r, w, w, b, w, w, w }), pixels(mi));
    }

    @Test
    public void trigonometryTakesAnyAngle() {
        assertEquals(0.5, SimpleMath2D.cosDeg(60), 1e-9);
        // Angles past 360 and below 0 are accepted: sin 390 is sin 30.
        assertEquals(0.5, SimpleMath2D.sinDeg(390), 1e-9);
        assertEquals(0, SimpleMath2D.cosDeg(-90), 1e-9);
        assertEquals(-1, SimpleMath2D.sinDeg(-90), 1e-9);
        assertEquals(Math.PI, SimpleMath2D.degresToRadian(180), 1e-9);
        // radianToDegres returns a whole angle in 0..359: -π/2 gives 270 and -3π gives 180.
        assertEquals(270, SimpleMath2D.radianToDegres(-Math.PI / 2));
        assertEquals(180, SimpleMath2D.radianToDegres(-3 * Math.PI));
        assertEquals(90, SimpleMath2D.radianToDegres(Math.PI / 2));
    }

    @Test
    public void posDansRectangleTellsTheFacingEdge() {
        Rectangle r = new Rectangle(0, 0, 100, 100);
        // Each point lies 10 from one side of the 100x100 rectangle, and the result is that side's
        // constant.
        assertEquals(SimpleMath2D.BORD_GAUCHE, SimpleMath2D.posDansRectangle(new Point(10, 50), r));
        assertEquals(SimpleMath2D.BORD_DROIT, SimpleMath2D.posDansRectangle(new Point(90, 50), r));
        assertEquals(SimpleMath2D.BORD_HAUT, SimpleMath2D.posDansRectangle(new Point(50, 10), r));
        assertEquals(SimpleMath2D.BORD_BAS, SimpleMath2D.posDansRectangle(new Point(50, 90), r));
    }

    static Segment seg(int x1, int y1, int x2, int y2) {
        return new Segment(new Point(x1, y1), new Point(x2, y2));
    }

    @Test
    public void segmentsMeetWhateverTheirSlope() {
        Segment flat = seg(0, 5, 10, 5), diag = seg(0, 0, 10, 10);
        // The crossing point is stored in the first segment's ptx and pty: y 5 on the diagonal
        // gives (5,5).
        assertTrue(SimpleMath2D.SegmentIntersects(flat, diag));
        assertEquals(5, flat.ptx, 1e-9);
        assertEquals(5, flat.pty, 1e-9);
        assertTrue(SimpleMath2D.SegmentIntersects(diag, flat));
        assertTrue(SimpleMath2D.SegmentIntersects(seg(0, 10, 10, 0), diag));
        // Vertical segments are handled, including two on the same line that overlap from y 8 to
        // 9.
        assertTrue(SimpleMath2D.SegmentIntersects(seg(3, 0, 3, 9), flat));
        assertTrue(SimpleMath2D.SegmentIntersects(seg(3, 0, 3, 9), seg(3, 8, 3, 20)));
        assertFalse(SimpleMath2D.SegmentIntersects(seg(0, 6, 10, 6), flat));
        // This diagonal's line crosses y 5 at x 25, past flat's end at 10, so it does not count.
        assertFalse(SimpleMath2D.SegmentIntersects(seg(20, 0, 30, 10), flat));
        assertFalse(SimpleMath2D.SegmentIntersects(seg(12, 0, 12, 9), flat));
    }

    @Test
    public void polygonContainsAgreesWithPolygon() {
        Polygon[] shapes = { new Polygon(new int[] { 0, 20, 0 }, new int[] { 0, 10, 20 }, 3),
                new Polygon(new int[] { 10, 20, 10, 0, 10 }, new int[] { 0, 10, 20, 10, 0 }, 5),
                new Polygon(new int[] { 900, 1100, 1100, 900 }, new int[] { 0, 0, 10, 10 }, 4) };
        int[][] points = { { 5, 7 }, { 5, 10 }, { 15, 2 }, { -5, 10 }, { 10, 7 }, { 1, 1 }, { 950, 5 } };
        for (Polygon p : shapes)
            for (int[] pt : points)
                assertEquals(Arrays.toString(pt), p.contains(pt[0], pt[1]),
                        SimpleMath2D.polygonContains(p, pt[0], pt[1], new Segment(), new Segment()));
    }

    @Test
    public void highBarScoresLevelsUpAndKeepsTheBest() {
        HighBar hb = new HighBar();
        // addScore returns true only on the call that crosses the next threshold: here at totals
        // 5000, 8000 and 11500.
        assertFalse(hb.addScore(4999));
        assertTrue(hb.addScore(1));
        hb.setLevel(2);
        assertEquals("3", hb.llevel.getText());
        assertFalse(hb.addScore(2999));
        assertTrue(hb.addScore(1));
        assertFalse(hb.addScore(3499));
        assertTrue(hb.addScore(1));
        // The score of 11500 beats the best, so the best takes and shows it; after newGame a score
        // of 0 does not.
        assertTrue(hb.updateBest());
        assertEquals("11500", hb.lbst.getText());
        hb.newGame();
        assertEquals("0", hb.lscore.getText());
        assertFalse(hb.updateBest());
        assertFalse(hb.addScore(2999));
        // After newGame the next threshold is at 3000.
        assertTrue(hb.addScore(1));
    }

    @Test
    public void gameCanvasTicksWhilePlayingDrawsThroughItsBufferAndQueuesKeys() throws Exception {
        // One-element array so the anonymous class can count into it.
        int[] ticks = { 0 };
        // Concurrent, because the canvas thread adds while the test thread reads and clears.
        Set<Thread> loops = ConcurrentHashMap.newKeySet();
        GameCanvas3 gc = new GameCanvas3() {
            protected void onTip() {
                ticks[0]++;
                loops.add(Thread.currentThread());
            }

            public void drawOff() {
                gOff.setColor(Color.red);
                gOff.fillRect(0, 0, 4, 4);
            }
        };
        gc.setSize(4, 4);
        Frame f = new Frame();
        f.add(gc);
        // addNotify gives the frame and canvas their peers before paint is called.
        f.addNotify();
        BufferedImage screen = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        gc.paint(screen.getGraphics());
        // paint goes through the buffer: the red that drawOff puts in gOff shows at (3,3) of the
        // target.
        assertEquals(0xffff0000, screen.getRGB(3, 3));

        gc.setPlay(true);
        Thread.sleep(300);
        gc.setPlay(false);
        Thread.sleep(100);
        // 100 ms after play stops the count must be settled and stay the same for 200 ms more.
        int n = ticks[0];
        assertTrue(n > 3);
        Thread.sleep(200);
        assertEquals(n, ticks[0]);
        gc.stopThread(); // the polling thread is still asleep when play starts again
        gc.setPlay(true);
        Thread.sleep(600);
        loops.clear();
        Thread.sleep(300);
        // After the restart only one thread still calls onTip.
        assertEquals(1, loops.size());
        gc.stopThread();
        f.dispose();

        KeyEvent k1 = new KeyEvent(gc, 0, 0, 0, KeyEvent.VK_A, 'a'), k2 = new KeyEvent(gc, 0, 0, 0, KeyEvent.VK_B, 'b');
        gc.addKey(k1);
        gc.addKey(k2);
        // Keys come back in the order added, then null once the queue is empty.
        assertSame(k1, gc.getKey());
        assertSame(k2, gc.getKey());
        assertNull(gc.getKey());
    }

    /** A sprite that logs its think and can remove or add another. */
    static class Probe extends Sprite {
        SpriteCanvas3 c;
        StringBuilder log;
        String removes;
        Sprite adds;

        /**
         * A 1x1 sprite whose think and draw append to the shared log.
         */
        Probe(SpriteCanvas3 c, String name, StringBuilder log) {
            super(name);
            this.c = c;
            this.log = log;
            setDimension(1, 1);
        }

        public void think() {
            log.append(getName());
            if (removes != null)
                c.removeSprite(removes);
            if (adds != null)
                c.addSprite(adds);
        }

        public void draw(Graphics g) {
            log.append("d" + getName());
        }
    }

    @Test
    public void spriteStageMovesThinksAndSkipsWhatATickRemoved() {
        SpriteCanvas3 sc = new SpriteCanvas3();
        StringBuilder log = new StringBuilder();
        Probe a = new Probe(sc, "a", log), b = new Probe(sc, "b", log), c = new Probe(sc, "c", log);
        // a removes b and adds c during its own think, and moves 2 per tick.
        a.removes = "b";
        a.adds = c;
        a.pasx = 2;
        sc.addSprite(a);
        sc.addSprite(b);
        sc.onTip();
        // b is skipped because a removed it earlier in the tick, and c is not played because it
        // was not in the list when the tick began.
        assertEquals("a", log.toString());
        assertEquals(2, a.pos.x);
        a.adds = null;
        sc.onTip();
        // The second tick plays a then c; removing b again finds nothing.
        assertEquals("aac", log.toString());
        // drawOff draws through gOff, so it needs one before it is called.
        sc.gOff = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
        sc.drawOff();
        // Sprites are drawn in list order, a then c.
        assertEquals("aacdadc", log.toString());
        sc.removeSprites();
        sc.onTip();
        // After removeSprites a tick plays nothing.
        assertEquals("aacdadc", log.toString());
    }
}
