/*
 * A player bullet that moves by a fixed step and, each tick, checks every canvas sprite for
 * contact. A touched sprite whose name starts with "em" is removed together with the shot. An
 * enemy in phase 0 is told it was touched, and the shot is removed and stops scanning. The shot
 * removes itself on leaving the canvas.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Enumeration;

public class heroShot extends Sprite {
    ricanvas c;

    public static int id = 0;

    int h;

    Point pscreen = new Point();

    Enumeration ee;

    enemy e;

    Sprite s;

    public heroShot(ricanvas lc, int ix, int iy, float pasx, float pasy,
            int taille) {
        super("hl" + String.valueOf(id++));
        this.c = lc;
        this.setDimension(2, taille);
        setPosition(ix, iy);
        this.h = taille;
        this.pasx = pasx;
        this.pasy = pasy;
    }

    public void think() {
        if ((pos.y < 0) || (pos.y > c.last.height) || (pos.x < 0)
                || (pos.x > c.last.width)) {
            c.removeSprite(getName());
        } else {
            ee = c.sprites.elements();
            while (ee.hasMoreElements()) {
                s = (Sprite) ee.nextElement();
                if (touch(s)) {
                    if (s.getName().startsWith("em")) {
                        c.removeSprite(s.getName());
                        c.removeSprite(getName());
                    } else {
                        try {
                            // A touched sprite that is not an enemy, such as the hero, fails the
                            // cast and is skipped by the empty catch.
                            e = (enemy) s;
                            // Only enemies in phase 0 take the hit; touching an enemy in another
                            // phase lets the shot continue.
                            if (e.phase == 0) {
                                e.touched();
                                c.removeSprite(getName());
                                break;
                            }
                        } catch (Exception ex) {
                            // sprite touche qui n'est pas un ennemi
                        }
                    }
                }
            }
        }
    }

    public void draw(Graphics g) {
        g.setColor(Color.white);
        c.translateCoord(this, p.x, p.y, pscreen);
        g.fillRect(pscreen.x, pscreen.y, p.width, p.height);
    }
}
