import java.awt.Point;

/**
 * Rectangle loop; the second and third corners lie at two thirds of the height.
 */
public class sdRectangle
  extends shipdirector
{
  Point p[];
  int npoint;

  public sdRectangle(ricanvas lc)
  {
    super(lc);
  }
  protected void initCalcul()
  {
    npoint=4;
    p=new Point[npoint];
    p[0]=new Point(marge+5,marge+5);
    p[1]=new Point(marge+5,c.last.height/3*2+marge);
    p[2]=new Point(c.last.width-marge-ricanvas.ENEMY_WIDTH-5,c.last.height/3*2+marge);
    p[3]=new Point(c.last.width-marge-ricanvas.ENEMY_WIDTH,marge+5);
  }
  /**
   * Motherboard gives here the position of the new ship
   * @param i int : ship's index
   * @param pos Point : where to set the ship
   * @return int : first index of point in the director
   */
  public int getInitialPosition(int i,Point pos)
  {
    // Even ships come in from the left on p[0]'s row, odd ones from the right on p[2]'s row,
    // spaced 18 px apart.
    if (i%2==0)
    {
      pos.setLocation(-ricanvas.ENEMY_WIDTH-i*(ricanvas.ENEMY_WIDTH+2),p[0].y);
      return 0;
    }
    else
    {
      pos.setLocation(c.last.width+i*(ricanvas.ENEMY_WIDTH+2),p[2].y);
      return 2;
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
    // Cycles through corners 0 to 3.
    return (en.getPointIndex()+1)%npoint;
  }
}
