import java.awt.Point;

/**
 * Rows of 10 ships that bounce side to side.
 */
public class sdStagne
  extends shipdirector
{
  int nmax;
  int colnb;
  int diffx;

  public sdStagne(ricanvas lc)
  {
    super(lc);
  }
  protected void initCalcul()
  {
    colnb=10;
    diffx=(c.last.width-marge*2)/colnb;
  }

  /**
   * Motherboard gives here the position of the new ship
   * @param i int : ship's index
   * @param pos Point : where to set the ship
   * @return int : first index of point in the director
   */
  public int getInitialPosition(int i,Point pos)
  {
    int x=i%colnb;
    int y=i/colnb;
    // Columns are staggered off the left edge; each row sits 26 px above the one below, starting
    // at mid height.
    pos.setLocation(-diffx*x,c.last.height/2-y*(21+5));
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
    // Heads for the opposite side, keeping the row.
    if (en.pos.x<c.last.width/2)
      pos.setLocation(c.last.width-marge-ricanvas.ENEMY_WIDTH,en.pos.y);
    else
      pos.setLocation(marge,en.pos.y);
    return 1;
  }
}
