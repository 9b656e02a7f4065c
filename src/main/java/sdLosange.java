import java.awt.Point;

/**
 * Four corners of a diamond, visited in a cycle.
 */
public class sdLosange
  extends shipdirector
{
  Point p[];
  int npoint;

  public sdLosange(ricanvas lc)
  {
    super(lc);
  }
  protected void initCalcul()
  {
    npoint=4;

    // Centre corrected by the 16x12 ship size so the ship itself is centred.
    int mx=(c.last.width-ricanvas.ENEMY_WIDTH)/2;
    int my=(c.last.height-ricanvas.ENEMY_HEIGHT)/2;

    p=new Point[npoint];
    p[0]=new Point(mx,marge);
    p[1]=new Point(marge,my);
    p[2]=new Point(mx,c.last.height-marge*3);
    p[3]=new Point(c.last.width-marge-ricanvas.ENEMY_WIDTH,my);
  }
  /**
   * Motherboard gives here the position of the new ship
   * @param i int : ship's index
   * @param pos Point : where to set the ship
   * @return int : first index of point in the director
   */
  public int getInitialPosition(int i,Point pos)
  {
    // Even ships come in from the left towards p[1], odd ones from the right towards p[3], spaced
    // 17 px apart.
    if (i%2==0)
    {
      pos.setLocation(-marge-i*(ricanvas.ENEMY_WIDTH+1),p[1].y);
      return 1;
    }
    else
    {
      pos.setLocation(c.last.width+marge+i*(ricanvas.ENEMY_WIDTH+1),p[3].y);
      return 3;
    }
  }
  /**
   * Motherboard gives here the positon for the next position of a spawned ship
   * @param en enemy : ship to be moved
   * @param pos Point : next position
   * @return int : next index
   */
  public int getNext(enemy en,Point pos)
  {
    pos.setLocation(p[en.getPointIndex()%npoint]);
    // Returns the following corner, wrapping 3 to 0.
    return (en.getPointIndex()+1)%npoint;
  }
}
