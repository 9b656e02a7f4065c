/*
 * An enemy bullet that moves by a fixed step each tick and removes itself when it leaves the
 * canvas or hits the hero. In both cases it calls missileDeleted, so the canvas frees a slot under
 * its missile cap. Drawing maps its coordinates through the canvas's current orientation.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class enemyMissile extends Sprite {
    ricanvas c;

    Point pscreen = new Point();

    public static int id = 0;

    public enemyMissile(ricanvas lc, int ix, int iy, float pasx, float pasy,
            int taille) {
        // The shared static counter gives each missile a distinct name, which the canvas uses for
        // removal.
        super("el" + String.valueOf(id++));
        this.c = lc;
        this.setDimension(2, taille);
        this.setPosition(ix, iy);
        this.pasx = pasx;
        this.pasy = pasy;
    }

    public void think() {
        if (pos.y > c.last.height || pos.y < 0 || pos.x < 0
                || pos.x > c.last.width) {
            c.removeSprite(getName());
            c.missileDeleted();
        } else if (touch(c.h)) {
            c.missileDeleted();
            c.h.touched();
            c.removeSprite(getName());
        }
    }

    public void draw(Graphics g) {
        g.setColor(Color.yellow);
        c.translateCoord(this, p.x, p.y, pscreen);
        g.fillRect(pscreen.x, pscreen.y, p.width, p.height);
    }
}
