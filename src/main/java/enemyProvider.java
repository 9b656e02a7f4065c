/**
 * Schedules the enemy waves of a level. setLevel derives the gap between waves, their number and
 * their size from the level. process, called each tick, counts down the gap and launches the next
 * wave through getNextWave. getNextWave picks a ship director, initialises it and asks the canvas
 * to add enemies until the director has none left to create.
 */
public class enemyProvider {
    ricanvas c;

    int wavegap;

    int wavenext;

    int wavesize;

    private int wavesLeft;

    private int waveNumber;

    private int directorCount;

    private String lastWaveName;

    int level;

    shipdirector sds[];

    public static final int NDIRECTORS = 8;

    public static final int SERPENTIN = 0;

    public static final int STAGNE = 1;

    public static final int ZIGZAG = 2;

    public static final int LOSANGE = 3;

    public static final int DROIT = 4;

    public static final int RECTANGLE = 5;

    public static final int PAN = 6;

    public static final int ERRE = 7;

    public enemyProvider(ricanvas lc) {
        super();
        this.c = lc;
        sds = new shipdirector[NDIRECTORS];
        sds[DROIT] = new sddown(c);
        sds[STAGNE] = new sdStagne(c);
        sds[ZIGZAG] = new sdZigZag(c);
        sds[ERRE] = new sderre(c);
        sds[SERPENTIN] = new sdSerpentin(c);
        sds[LOSANGE] = new sdLosange(c);
        sds[RECTANGLE] = new sdRectangle(c);
        sds[PAN] = new sdPan(c);
    }

    public void setLevel(int level) {
        this.level = level;
        // The gap is 50 ticks per level below 12: level 0 waits 600 ticks, and level 6 and above
        // hit the 300 floor.
        wavegap = (int) (600 / 12f * (12 - level));
        if (wavegap < 300) {
            wavegap = 300;
        }
        wavesLeft = 2 + level;
        waveNumber = level;
        // Only the first level+2 directors, up to all eight, are eligible for this level.
        directorCount = level + 2;
        if (directorCount > NDIRECTORS) {
            directorCount = NDIRECTORS;
        }
        wavesize = 10 + level;
        if (wavesize > 20) {
            wavesize = 20;
        }
        wavenext = wavegap;
    }

    public void process() {
        if (--wavenext < 0) {
            if (wavesLeft > 0) {
                getNextWave();
            }
        }
    }

    public boolean completed() {
        return wavesLeft == 0;
    }

    public void getNextWave() {
        int idx;
        wavenext = wavegap;
        wavesLeft--;
        // Waves use the directors in order, starting from the level index, then pick at random;
        // level 0 uses director 0, then director 1, then picks at random between those two.
        idx = waveNumber++;
        if (idx >= directorCount) {
            idx = (int) (Math.random() * (directorCount));
        }
        lastWaveName = sds[idx].getClass().getName();
        sds[idx].init(wavesize);
        // Nothing in the loop changes the director, so its hasToCreate must turn false as enemies
        // are built; waveNumber is already incremented here, and the canvas derives each enemy's
        // name and score from it.
        while (sds[idx].hasToCreate()) {
            c.addEnemy(waveNumber, sds[idx]);
        }
    }

    public boolean hasWave() {
        return wavesLeft > 0;
    }

    public String toString() {
        return "wavetodo=" + wavesLeft + ", lastwave=" + lastWaveName;
    }
}
