/*
 * The game canvas owns the hero, life display, enemy provider, star field and phase, and it reacts
 * to keys and expiring messages. newGame resets lives and stars, then calls setLevel, which tunes
 * difficulty, rebuilds the sprites and shows a level message; the message's expiry starts the
 * first wave. Each tick, onBeforeSprites drives the waves, a rotation timer and the stars. Enemy
 * deaths finish the level once no waves remain. Hero deaths either restart the level's waves or
 * end the game. translateCoord maps logical coordinates to the screen according to sens.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class ricanvas extends SpriteCanvas3 implements KeyListener,
        SpriteMessageListener {
    public static final int PHASE_WAIT = 0;

    public static final int PHASE_JOUE = 1;

    public static final int PHASE_NOUVEAU_NIVEAU = 2;

    public static final int PHASE_GAME_OVER = 3;

    public static final int ENEMY_WIDTH = 16;

    public static final int ENEMY_HEIGHT = 12;

    public static final int HERO_WIDTH = 15;

    public static final int HERO_HEIGHT = 21;

    public static final int DIRECTOR_WIDTH = 12;

    public static final int DIRECTOR_HEIGHT = 11;

    public int level = 0;

    private int phase = PHASE_WAIT;

    enemyProvider ep = null;

    int neship = 0;

    int maxel;

    int nel;

    float lvitesse;

    float epasy;

    public int MSG_GAMEOVER;

    public int MSG_NEWLEVEL;

    private static final int STAR_COUNT = 80;

    private int starIndex;

    private int starDrawIndex;

    /**
     * Star positions are created by newGame; drawing and scrolling assume it has run.
     */
    Point gstar[] = null;

    SoundProvider sp;

    SoundProvider sp_long;

    ImgSpriteProvider sip;

    Dimension dgame;

    int lifegap = 5000;

    int lifenext;

    int wrotation;

    int irotation;

    public char sens = 'U';

    public static final String SENS_STRING = "URDL";

    shiprotator sr = null;

    hero h;

    lifeinfo li;

    int life;

    /**
     * Constructeur.
     */
    public ricanvas() {
        super();
        gstar = new Point[STAR_COUNT];
        addKeyListener(this);
        sip = new ImgSpriteProvider(0);
        dgame = new Dimension(360, 360);
        setSize(dgame);
        last = new Dimension(dgame);
    }

    /**
     * Nouveau jeu.
     * 
     * @param level
     *            niveau de depart
     */
    public void newGame(int level) {
        setPlay(false);
        life = 3;
        for (int i = 0; i < STAR_COUNT; i++) {
            gstar[i] = new Point((int) (Math.random() * last.width),
                    (int) (Math.random() * last.height));
        }
        lifenext = lifegap;
        if (ep == null) {
            ep = new enemyProvider(this);
        }
        setLevel(level);
    }

    /**
     * Passage au niveau donne.
     */
    public void setLevel(int level) {
        setPlay(false);
        // This phase is overwritten almost at once, because initSprites switches to PHASE_JOUE.
        phase = PHASE_NOUVEAU_NIVEAU;
        sens = 'U';
        this.level = level;
        // The missile cap is 2 at level 0 and rises by one every two levels, up to 12.
        maxel = 2 + level / 2;
        if (maxel > 12) {
            maxel = 12;
        }
        ep.setLevel(this.level);
        // The rotation interval is 1000 ticks at level 0, 30 fewer per level, with a floor of 500
        // from level 17.
        wrotation = 1000 - this.level * 30;
        if (wrotation < 500) {
            wrotation = 500;
        }
        // Integer division: enemy speed is 3 up to level 4, then 4; missile speed is 3, then 4
        // from level 5 and 5 from level 10.
        lvitesse = 3 + this.level / 5;
        if (lvitesse > 4) {
            lvitesse = 4;
        }
        epasy = 3 + this.level / 5;
        if (epasy > 5) {
            epasy = 5;
        }
        initSprites();
        // Message id 1 makes messageRemoved start the first wave when the 50 ticks end.
        addSprite(new SpriteMessage(this, 50, "Level "
                + String.valueOf(this.level + 1), -1, last.height / 2, 1,
                this));
        sp_long.play("debut");
    }

    /**
     * Mise en place des elements hero.
     */
    public void initSprites() {
        setPlay(false);
        requestFocus();
        // Every sprite is cleared, so the enemy and missile counts are reset below to match.
        removeSprites();
        sens = 'U';
        h = new hero(this);
        li = new lifeinfo(this, life);
        addSprite(h);
        addSprite(li);
        neship = 0;
        nel = 0;
        irotation = wrotation;
        sr = new shiprotator(this);
        phase = PHASE_JOUE;
        setPlay(true);
    }

    /**
     * Ajout d'une vie.
     */
    public void addLife() {
        // The threshold advances even when lives are already at the cap of 6.
        lifenext += lifegap;
        if (life < 6) {
            life++;
            sp_long.play("extra");
            li.clignote();
        }
    }

    public void translateCoord(Sprite s, int ix, int iy, Point p) {
        switch (sens) {
        case 'U':
            p.setLocation(ix, iy);
            break;
        case 'D':
            // With 'D', a sprite 2 pixels high at y 20 on a 360 canvas is drawn at y 338; 'R' and
            // 'L' swap the axes for a quarter turn.
            p.setLocation(ix, last.height - iy - s.dim.height);
            break;
        case 'R':
            p.setLocation(last.height - iy - s.dim.height, ix);
            break;
        case 'L':
            p.setLocation(iy, last.width - (ix + s.dim.width));
            break;
        }
    }

    public void addEnemy(int idx, shipdirector sd) {
        // Names cycle through 28 sprite names, and the score value grows with the index: index 3
        // gives inva3, worth 35.
        addSprite(new enemy(this, "inva" + String.valueOf(idx % 28), sd,
                idx * 5 + 20, lvitesse));
        neship++;
    }

    public void enemyExplodes(enemy e) {
        getGameListener().modifyScore(e.value);
        neship--;
        // The level ends only when no enemy is alive and the provider has no waves left; setLevel
        // runs before the listener is told.
        if ((neship == 0) && (ep.completed())) {
            setLevel(level + 1);
            gl.levelFinished();
        }
    }

    public void heroExplodes() {
        // On the last life, GAME OVER is shown with id 0, and its expiry calls playerDies;
        // otherwise the level's waves are reset, the sprites are rebuilt, and TRY AGAIN with id 1
        // launches a wave after 100 ticks.
        if (--life == 0) {
            setPlay(false);
            phase = PHASE_GAME_OVER;
            removeSprites();
            addSprite(new SpriteMessage(this, 50, "GAME OVER", -1,
                    last.height / 2, 0, this));
            setPlay(true);
        } else {
            ep.setLevel(level);
            initSprites();
            addSprite(new SpriteMessage(this, 100, "TRY AGAIN", -1,
                    last.height / 2, 1, this));
            sp_long.play("debut");
        }
    }

    public void missileAdd(int ix, int iy, float vx) {
        // Missiles beyond maxel are dropped without notice; missileDeleted keeps nel from going
        // below zero.
        if (nel < maxel) {
            addSprite(new enemyMissile(this, ix, iy, vx, epasy, 2));
            nel++;
        }
    }

    public void missileDeleted() {
        if (nel > 0) {
            nel--;
        }
    }

    public Dimension getMinimumSize() {
        return dgame;
    }

    public Dimension getMaximumSize() {
        return dgame;
    }

    public Dimension getPreferredSize() {
        return dgame;
    }

    public void drawBackOff() {
        gOff.setColor(Color.black);
        gOff.fillRect(0, 0, last.width, last.height);
        if (phase == PHASE_JOUE || phase == PHASE_GAME_OVER) {
            gOff.setColor(Color.lightGray);
            starDrawIndex = 0;
            while (starDrawIndex < STAR_COUNT) {
                gOff.fillRect(gstar[starDrawIndex].x,
                        gstar[starDrawIndex].y, 1, 1);
                starDrawIndex++;
            }
        }
    }

    public void onBeforeSprites() {
        if (phase != PHASE_JOUE) {
            return;
        }
        ep.process();
        // The post-decrement makes the rotator fire on the wrotation+2-th tick, for example after
        // 1002 ticks when wrotation is 1000.
        if (irotation-- < 0) {
            irotation = wrotation;
            sr.display();
        }
        starIndex = 0;
        while (starIndex < STAR_COUNT) {
            // Every third star moves each tick and the others only on even ticks, which gives two
            // scroll speeds; a star that leaves the bottom reappears at the top at a random x.
            if ((starIndex % 3) == 0 || (idle % 2 == 0)) {
                gstar[starIndex].y++;
                if (gstar[starIndex].y >= last.height) {
                    gstar[starIndex].setLocation(
                            (int) (Math.random() * last.width), 0);
                }
            }
            starIndex++;
        }
    }

    protected void onTip() {
        // Base tick work runs only while playing or while showing game over.
        if (phase == PHASE_JOUE || phase == PHASE_GAME_OVER) {
            super.onTip();
        }
    }

    public void messageRemoved(SpriteMessage sm, int idm) {
        switch (idm) {
        case 0:
            setPlay(false);
            getGameListener().playerDies();
            break;
        case 1:
            ep.getNextWave();
            break;
        }
    }

    public void keyPressed(KeyEvent me) {
        // Only right, left and space are handled, and only while playing.
        if (phase == PHASE_JOUE) {
            switch (me.getKeyCode()) {
            case KeyEvent.VK_RIGHT:
                h.askDirection(hero.DIR_DROITE);
                break;
            case KeyEvent.VK_LEFT:
                h.askDirection(hero.DIR_GAUCHE);
                break;
            case KeyEvent.VK_SPACE:
                h.fire();
                break;
            }
        }
    }

    public void keyReleased(KeyEvent me) {
        if (phase != PHASE_JOUE) {
            return;
        }
        switch (me.getKeyCode()) {
        case KeyEvent.VK_RIGHT:
            h.stopDirection(hero.DIR_DROITE);
            break;
        case KeyEvent.VK_LEFT:
            h.stopDirection(hero.DIR_GAUCHE);
            break;
        }
    }

    public void keyTyped(KeyEvent me) {
    }
}
