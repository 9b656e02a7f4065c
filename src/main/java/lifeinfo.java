/*
 * Draws the remaining lives as icons along the bottom right, spaced two icon widths apart leftward
 * from the right edge; on a 360-wide canvas with 10-pixel icons and 3 lives, the icons sit at x
 * 350, 330 and 310. clignote makes the row blink for 20 ticks.
 */
import java.awt.Graphics;
import java.awt.Image;

public class lifeinfo extends Sprite {
    Image img = null;

    int cx;

    int w;

    ricanvas c;

    int iclignote;

    public lifeinfo(ricanvas lc, int life) {
        super("lifeinfo");
        this.c = lc;
        img = c.sip.getImage("life");
        cx = img.getWidth(c);
        this.w = c.last.width - cx;
        this.setDimension(cx * life * 2, img.getHeight(c));
        this.setPosition(w - dim.width, c.last.height - dim.height - 2);
    }

    public void think() {
        setPosition(w - (cx * 2) * c.life, pos.y);
        if (iclignote > 0) {
            iclignote--;
        }
    }

    public void clignote() {
        iclignote = 20;
    }

    public void draw(Graphics g) {
        // While blinking, the row is hidden when the tick count modulo 4 is 3, which is one tick
        // in four.
        if ((iclignote > 0) && ((c.idle % 4) > 2)) {
            return;
        }
        for (int i = 0; i < c.life; i++) {
            g.drawImage(img, w - (cx * 2) * i, pos.y, c);
        }
    }
}
