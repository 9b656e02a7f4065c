import java.awt.Point;

/**
 * Ships go straight down and up in evenly spaced columns.
 */
public class sddown
  extends shipdirector
{
  int nmax;
  int diffx;

  public sddown(ricanvas lc)
  {
    super(lc);
  }
  protected void initCalcul()
  {
    nmax=(c.last.width-marge*2)/21;
    // Caps the count at what fits 21 px apart; if the width leaves nmax at 0, the next line
    // divides by zero.
    if (tocreate>nmax) tocreate=nmax;
    diffx=(c.last.width-marge*2)/tocreate;
  }
  /**
   * Motherboard gives here the position of the new ship
   * @param i int : ship's index
   * @param pos Point : where to set the ship
   * @return int : first index of point in the director
   */
  public int getInitialPosition(int i,Point pos)
  {
    pos.setLocation(marge+i*diffx,-ricanvas.ENEMY_HEIGHT);
    return 0;
  }
  /**
   * Motherboard gives here the positon for the next position of a spawned ship
   * @param en enemy : ship to be moved
   * @param pos Point : next position
   * @return int : next index
   */
  public int getNext(enemy en,Point pos)
  {
    // Index 0 means going down, 1 means going up.
    if (en.getPointIndex()==0)
    {
      pos.setLocation(en.pos.x,c.last.height-marge-ricanvas.ENEMY_HEIGHT);
      return 1;
    }
    else
    {
      pos.setLocation(en.pos.x,marge);
      return 0;
    }
  }
}
