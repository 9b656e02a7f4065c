import java.awt.Point;

/**
 * Four steps down, alternating sides, then four steps back up.
 */
public class sdZigZag
  extends shipdirector
{
  private Point p[];
  private int npoint;
  private int ystep = 60;

  public sdZigZag(ricanvas c)
  {
    super(c);
  }

  protected void initCalcul()
  {
    npoint = 8;

    p = new Point[npoint];
    int y = marge;
    int i;
    for (i=0 ; i < 4 ; i++)
    {
      p[i] = new Point((i%2 == 0) ? marge*2
                          : c.last.width - marge*2 - ricanvas.ENEMY_WIDTH,
                       y);
      y += ystep;
    }

    // Undoes the last step so the turn point repeats the bottom row.
    y = y - ystep;
    // i is 4 here and the test is reversed, so this point takes the same side as p[3].
    p[i++] = new Point((i%2 == 1) ? marge*2
                                 : c.last.width - marge*2 - ricanvas.ENEMY_WIDTH,
                       y);
    y = y - ystep;

    for ( ; i < npoint ; i++)
    {
      p[i] = new Point((i%2 == 0) ? marge*2
                                 : c.last.width - marge*2 - ricanvas.ENEMY_WIDTH,
                       y);
      y = y - ystep;
    }
  }

  /**
   * Motherboard gives here the position of the new ship
   * @param i int : ship's index
   * @param pos Point : where to set the ship
   * @return int : first index of point in the director
   */
  public int getInitialPosition(int i,Point pos)
  {
    pos.setLocation(p[0].x,-marge-i*30);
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
    // No modulo here, so the index must already be in 0..7.
    pos.setLocation(p[en.getPointIndex()]);
    return (en.getPointIndex()+1)%npoint;
  }
}
