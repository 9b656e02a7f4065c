import java.awt.Point;

/**
 * Zigzag down through three 60 px bands from a top corner, then wraps back to the top.
 */
public class sdSerpentin
  extends shipdirector
{
  Point p[];
  int npoint;

  public sdSerpentin(ricanvas lc)
  {
    super(lc);
  }
  protected void initCalcul()
  {
    npoint=8;

    int left=marge;
    int right=c.last.width-marge-ricanvas.ENEMY_WIDTH;

    p=new Point[npoint];
    p[0]=new Point(left,marge);
    p[1]=new Point(right,marge);

    int ip=marge+60;
    p[2]=new Point(right,ip);
    p[3]=new Point(left,ip);

    ip+=60;
    p[4]=new Point(left,ip);
    p[5]=new Point(right,ip);

    ip+=60;

    p[6]=new Point(right,ip);
    p[7]=new Point(left,ip);
  }
  /**
   * Motherboard gives here the position of the new ship
   * @param i int : ship's index
   * @param pos Point : where to set the ship
   * @return int : first index of point in the director
   */
  public int getInitialPosition(int i,Point pos)
  {
    // Queued above the first point, 30 px apart, so they enter one after another.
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
    pos.setLocation(p[en.getPointIndex()%npoint]);
    // Index 7 is followed by 0, a jump back up to the top.
    return (en.getPointIndex()+1)%npoint;
  }
}
