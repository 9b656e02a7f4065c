/**
 * The player ship takes its step from keys through askDirection and stopDirection, and fire only
 * requests a shot. phaseJoue, run each tick, zeroes any step that would leave the lower half of
 * the canvas or come within 4 pixels of its edges. It also turns a pending request into a shot
 * that rises 6 pixels per tick from the ship's top centre.
 */
public class hero extends riship {
    int nextdir;

    int dir;

    int fw;

    int fwv = 10;

    boolean bf = false;

    public static final int DIR_SANS = 0;

    public static final int DIR_HAUT = 1;

    public static final int DIR_BAS = 2;

    public static final int DIR_GAUCHE = 3;

    public static final int DIR_DROITE = 4;

    int maxspeed = 4;

    public hero(ricanvas lc) {
        super(lc, "hero", ricanvas.HERO_WIDTH, ricanvas.HERO_HEIGHT);
        this.setPosition(lc.last.width / 2, lc.last.height
                - ricanvas.HERO_HEIGHT - 4);
    }

    public void phaseJoue() {
        if ((next.x < 4) || ((next.x + dim.width) > c.last.width - 4)) {
            pasx = 0;
        }
        if ((next.y < c.last.height / 2)
                || ((next.y + dim.height) > c.last.height - 4)) {
            pasy = 0;
        }
        // fw counts ticks since the last shot, and fire arms bf only once fw exceeds 10, so shots
        // are at least 12 ticks apart.
        if (bf) {
            bf = false;
            c.sp.play("qfire");
            c.addSprite(new heroShot(c, pos.x + dim.width / 2, pos.y - 3, 0,
                    -6, 2));
            fw = 0;
        } else {
            fw++;
        }
    }

    public void afterExplosion() {
        c.heroExplodes();
    }

    public void fire() {
        if (fw > fwv) {
            bf = true;
        }
    }

    public void askDirection(int idir) {
        switch (idir) {
        case DIR_HAUT:
            pasy = -maxspeed;
            break;
        case DIR_BAS:
            pasy = maxspeed;
            break;
        case DIR_GAUCHE:
            pasx = -maxspeed;
            break;
        case DIR_DROITE:
            pasx = maxspeed;
            break;
        }
    }

    public void stopDirection(int idir) {
        switch (idir) {
        case DIR_HAUT:
            pasy = 0;
            break;
        case DIR_BAS:
            pasy = 0;
            break;
        case DIR_GAUCHE:
            // Releasing either horizontal key zeroes the whole horizontal step, whichever way the
            // ship is moving.
            pasx = 0;
            break;
        case DIR_DROITE:
            pasx = 0;
            break;
        }
    }

    public void setNextDir(int dir) {
        this.nextdir = dir;
    }
}
