/*
 * An enemy ship follows waypoints handed out by a ship director, fires at random intervals and
 * damages the hero on contact. The constructor takes a slot index and a start point from the
 * director, then its first target. Each tick, phaseJoue either resolves a collision with the hero
 * or counts toward a shot. It fetches the next waypoint once the ship is within 4 pixels of the
 * current one, and recomputes the step toward it through updatePas and vtopas.
 */
import java.awt.Point;

public class enemy extends riship {
    shipdirector sd;

    private int pointIndex;

    private int shipIndex;

    int value;

    int iwt;

    int it;

    private float speed;

    Point dest = new Point();

    int bonusid = -1;

    double rdir;

    int dir;

    int angle;

    float calcx;

    float calcy;

    public int NODIR;

    public int VERS_DROITE;

    public int VERS_GAUCHE;

    public int VERS_HAUT;

    public int VERS_BAS;

    public static final int ANGLES[] = { -1, 90, 270, -1, 360, 45, 315,
            -1, 180, 135, 225, -1 };

    public enemy(ricanvas lc, String name, shipdirector sd, int value,
            float initialspeed) {
        super(lc, name, ricanvas.ENEMY_WIDTH, ricanvas.ENEMY_HEIGHT);
        Point p = new Point();
        this.value = value;
        // The firing interval shrinks with level: level 0 gives 130 ticks, and level 10 and above
        // give the floor of 80.
        it = 80 + (10 - lc.level) * 5;
        if (it < 80) {
            it = 80;
        }
        // A random starting count staggers the first shot of each ship within the interval.
        iwt = (int) (Math.random() * it);
        this.speed = initialspeed;
        this.sd = sd;
        shipIndex = sd.getIndex();
        pointIndex = sd.getInitialPosition(shipIndex, p);
        setPosition(p.x, p.y);
        pointIndex = sd.getNext(this, dest);
        updatePas();
    }

    /**
     * A chaque bateau correspond un index permettent de rattacher les
     * points de guidage a ce bateau.
     * 
     * @return int l'index du type de bateau.
     */
    public int getShipIndex() {
        return shipIndex;
    }

    /**
     * A chaque bateau correspond un index permettent de rattacher les
     * points de guidage a ce bateau.
     * 
     * @return int l'index du point en cours
     */
    public int getPointIndex() {
        return pointIndex;
    }

    public void afterExplosion() {
        c.enemyExplodes(this);
    }

    public void phaseJoue() {
        if (touch(c.h)) {
            c.h.touched();
            c.removeSprite(getName());
        } else {
            // Shoots only when the interval has elapsed and the ship is below the top edge of the
            // canvas.
            if (iwt++ >= it && pos.y > 0) {
                iwt = 0;
                fire();
            }
            calcx = dest.x - pos.x;
            calcy = dest.y - pos.y;
            // A squared distance under 16 means the ship is within 4 pixels of its waypoint.
            if (calcx * calcx + calcy * calcy < 4 * 4) {
                pointIndex = sd.getNext(this, dest);
            }
            updatePas();
        }
    }

    public void vtopas(int angle) {
        pasx = (float) (speed * SimpleMath2D.sinDeg(angle));
        pasy = (float) (speed * -SimpleMath2D.cosDeg(angle));
    }

    public void updatePas() {
        calcx = dest.x - pos.x;
        calcy = dest.y - pos.y;
        // atan2 takes dx first, so the angle is measured from the vertical axis; whatever sign the
        // degree conversion yields, the two checks below turn each step component toward dest.
        rdir = Math.atan2(calcx, calcy);
        dir = SimpleMath2D.radianToDegres(rdir);
        vtopas(dir);
        if (((pasy > 0) && (pos.y > dest.y))
                || ((pasy < 0) && (pos.y < dest.y))) {
            pasy = -pasy;
        }
        if (((pasx > 0) && (pos.x > dest.x))
                || ((pasx < 0) && (pos.x < dest.x))) {
            pasx = -pasx;
        }
    }

    public void fire() {
        // Half of the due shots are skipped; vx has a magnitude from 0.5 to 2 and points toward
        // the hero's side, and the canvas may still refuse the missile when its cap is reached.
        if (Math.random() > 0.5f) {
            float vx = (float) (0.5 + Math.random() * 1.5f);
            if (pos.x > c.h.pos.x) {
                vx = -vx;
            }
            c.missileAdd(pos.x + dim.width / 2, pos.y + dim.height + 4, vx);
        }
    }
}
