/*
 * Runs an animated ship sprite through play, explosion and death. think() swaps between two frames
 * and calls phaseJoue() while playing. touched() starts the explosion, explode() shrinks it one
 * step per tick, and the dead phase removes the sprite and calls afterExplosion(). draw() paints
 * either the frame image or, while exploding, a coloured cross sized by ipd.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class riship extends Sprite
{
  /**
   * Shared by all ships, so each new ship gets a distinct sprite name, such as prefix+0, prefix+1.
   */
  static int id=0;
  protected int iw=0,ii=0;
  /**
   * Explosion radius, starting at 8; it indexes cexplode, so it must stay within 0..8.
   */
  protected int ipd=8;
  protected int phase = PHASE_NO;
  String imgprefixe;
  protected ricanvas c;
  protected Point centre=new Point();
  Rectangle rjauge=new Rectangle();
  protected Point pscreen=new Point();

  public final static int PHASE_NO=-1;
  public final static int PHASE_JOUE=0;
  public final static int PHASE_EXPLOSE=1;
  public final static int PHASE_MORT=2;
  public Image img;

  public Color cexplode[]={Color.red,Color.red,Color.orange,Color.orange,Color.yellow,Color.yellow,Color.red,Color.white,Color.white};

  public abstract void phaseJoue();
  public abstract void afterExplosion();

  public riship(ricanvas lc,String limgprefixe,int lwidth,int lheight)
  {
    super(limgprefixe+(id++));
    phase=PHASE_NO;
    c=lc;
    imgprefixe=limgprefixe;
    setDimension(lwidth,lheight);
    updateShipImage();
    phase=PHASE_JOUE;
  }
  protected void updateShipImage()
  {
    // The key joins the prefix, frame 0 or 1 and the canvas's current sens, so the frames follow
    // the canvas direction.
    img=c.sip.getImage(imgprefixe+"_"+ii+c.sens);
    iw=10;
  }

  /**
   * Process the movements and other events of a Sprite.
   */
  public void think()
  {
    centre.setLocation(pos.x+dim.width/2,pos.y+dim.height/2);

    switch (phase)
    {
      case PHASE_JOUE :
        // iw starts at 10 and is tested before it is decremented, so the frame swaps on every 12th
        // tick.
        if (iw--<0)
        {
          ii=1-ii;
          updateShipImage();
        }
        phaseJoue();
        break;
      case PHASE_EXPLOSE :
        explode();
        break;
      case PHASE_MORT :
        c.removeSprite(getName());
        afterExplosion();
        break;
    }
  }
  public void touched()
  {
    iw=0;
    pasx=0; pasy=0;
    phase=PHASE_EXPLOSE;
    setDimension((ipd+1)*2,(ipd+1)*2);
    c.sp.play("explode");
  }
  public void explode()
  {
    ii=1-ii;
    ipd--;
    setDimension((ipd+1)*2,(ipd+1)*2);
    // Counting down from 8 to 1 gives seven shrinking ticks before the ship is removed.
    if (ipd==1)
      phase=PHASE_MORT;
  }
  public void draw(Graphics g)
  {
    if (phase==PHASE_EXPLOSE)
    {
      g.setColor(cexplode[ipd]);
      c.translateCoord(this,centre.x,centre.y,pscreen);
      // The four arms start one pixel from the centre and reach ipd pixels out, so the centre
      // pixel itself is left unpainted.
      g.drawLine(pscreen.x+1,pscreen.y,pscreen.x+ipd,pscreen.y);
      g.drawLine(pscreen.x-1,pscreen.y,pscreen.x-ipd,pscreen.y);
      g.drawLine(pscreen.x,pscreen.y+1,pscreen.x,pscreen.y+ipd);
      g.drawLine(pscreen.x,pscreen.y-1,pscreen.x,pscreen.y-ipd);
    }
    else if (phase != PHASE_MORT)
    {
      c.translateCoord(this,pos.x,pos.y,pscreen);
      g.drawImage(img,pscreen.x,pscreen.y,c);
    }
  }
}
