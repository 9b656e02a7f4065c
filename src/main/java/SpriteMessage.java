/*
 * Shows a text message on the canvas that blinks through a grey-to-white palette and removes
 * itself after a countdown of ticks. setMessage or the full constructor loads the text, lifetime,
 * position and an id. think, called each tick, advances the blink colour and the countdown. When
 * the countdown reaches zero, think tells every registered listener, passing the id, and asks the
 * canvas to remove the message by name. draw measures the text lazily on its first call, and
 * setMessage clears the font so that new text is laid out again.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

public class SpriteMessage extends Sprite {
    protected SpriteCanvas3 c;

    protected String msg;

    protected Font f = null;

    protected int count;

    protected int idm;

    /**
     * Six-step palette that blinking walks forward with wraparound, so the colour rises from dark
     * grey to white and falls back.
     */
    protected Color colors[] = { Color.darkGray, Color.gray,
            Color.lightGray, Color.white, Color.lightGray, Color.gray };

    private int colorIndex;

    private Vector listeners = new Vector();

    protected SpriteMessageListener l;

    protected Enumeration e;

    protected boolean blink = true;

    private Color currentColor = colors[0];

    /**
     * Constructeur.
     * 
     * @param c
     *            canevas.
     */
    public SpriteMessage(SpriteCanvas3 c) {
        // Removal goes by name, so the name mixes the canvas tick counter with a random number to
        // let several messages coexist.
        super("msg"
                + c.idle
                + String.valueOf(Math.random() * 10000));
        this.c = c;
    }

    /**
     * Constructeur complet.
     */
    public SpriteMessage(SpriteCanvas3 c, int count, String msg, int ix,
            int iy, int idm, SpriteMessageListener l) {
        this(c);
        setMessage(count, msg, ix, iy, idm);
        if (l != null) {
            addMessageListener(l);
        }
    }

    /**
     * Constructeur sans listener.
     */
    public SpriteMessage(SpriteCanvas3 c, int count, String msg, int ix,
            int iy, int idm) {
        this(c, count, msg, ix, iy, idm, null);
    }

    /**
     * Initialise le message.
     */
    public void setMessage(int count, String msg, int ix, int iy, int idm) {
        this.msg = msg;
        this.count = count;
        this.idm = idm;
        // Clearing the font makes the next draw re-measure and re-centre the new text.
        this.f = null;
        this.setPosition(ix, iy);
        this.colorIndex = 0;
    }

    /**
     * Fixe la couleur, donc ne clignote pas.
     * 
     * @param c
     *            the color
     */
    public void setColorFixe(Color c) {
        blink = false;
        currentColor = c;
    }

    /**
     * Active ou pas le clignotement.
     * 
     * @param shouldBlink
     *            true s'il faut clignoter, false sinon
     */
    public void setBlink(boolean shouldBlink) {
        this.colorIndex = 0;
        this.blink = shouldBlink;
    }

    /**
     * Gere le clignotement et le decompte avant suppression.
     */
    public void think() {
        // The colour advances only on even canvas ticks, so one palette step lasts two ticks and a
        // full cycle lasts twelve.
        if (this.blink && (c.idle % 2) == 0) {
            colorIndex = (colorIndex + 1) % colors.length;
            currentColor = colors[colorIndex];
        }
        // A count that starts at zero is removed on the first tick; a negative count never reaches
        // zero, so the message is never removed here.
        if (this.count > 0) {
            this.count--;
        }

        if (this.count == 0) {
            // Listeners are told before the removal request, so they still receive this message
            // object.
            notifyMessageListener();
            c.removeSprite(getName());
        }
    }

    /**
     * Ajout listener.
     * 
     * @param l
     *            le listener
     */
    public void addMessageListener(SpriteMessageListener l) {
        // Duplicate listeners are ignored, so each one is notified once per removal.
        if (listeners.indexOf(l) == -1) {
            listeners.addElement(l);
        }
    }

    /**
     * Enleve listener.
     * 
     * @param l
     *            le listener
     */
    public void removeMessageListener(SpriteMessageListener l) {
        if (listeners.indexOf(l) != -1) {
            listeners.removeElement(l);
        }
    }

    /**
     * Notification de supression.
     */
    public void notifyMessageListener() {
        e = listeners.elements();
        while (e.hasMoreElements()) {
            l = (SpriteMessageListener) e.nextElement();
            l.messageRemoved(this, idm);
        }
    }

    public void draw(Graphics g) {
        if (f == null) {
            // An x of -1 marks a centred title: it gets a large bold font, and x is computed from
            // the canvas width below.
            if (this.pos.x == -1) {
                f = new Font("Arial", Font.BOLD, 24);
            } else {
                f = new Font("Arial", Font.PLAIN, 12);
            }
            g.setFont(f);
            // Measures with the canvas offscreen graphics, then shifts the text up by half its
            // height; for example, text 100 pixels wide on a 360-wide canvas gets x = 130.
            FontMetrics fm = c.gOff.getFontMetrics();
            setDimension(fm.stringWidth(msg), fm.getHeight());
            setPosition(pos.x == -1 ? (c.last.width - dim.width) / 2
                    : pos.x, pos.y - dim.height / 2);
        }

        g.setColor(currentColor);
        g.setFont(f);
        g.drawString(msg, pos.x, pos.y);
    }
}
