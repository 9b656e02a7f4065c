import java.awt.Point;

/**
 * Ships drop from above the centre, go to a point picked by ship index, then return to the centre,
 * over and over.
 */
public class sdPan
  extends shipdirector
{
  Point p[];
  int npoint;
  Point pcenter;
  
  public sdPan(ricanvas lc)
  {
    super(lc);
  }
  protected void initCalcul()
  {
    npoint=11;

    int mx=(c.last.width-ricanvas.ENEMY_WIDTH)/2;
    int my=(c.last.height-ricanvas.ENEMY_HEIGHT)/2;

    // Centre point corrected for the 16x12 ship size.
    pcenter=new Point(mx,my);
    
    p=new Point[npoint];

    p[0]=new Point(mx,marge);
    p[1]=new Point(mx/2,marge);
    p[2]=new Point(mx+mx/2,marge);
    p[3]=new Point(marge,marge);
    p[4]=new Point(c.last.width-marge-ricanvas.ENEMY_WIDTH,marge);
    
    p[5]=new Point(marge,my/2);
    p[6]=new Point(c.last.width-marge-ricanvas.ENEMY_WIDTH,my/2);

    p[7]=new Point(marge,my);
    p[8]=new Point(c.last.width-marge-ricanvas.ENEMY_WIDTH,my);
    
    p[9]=new Point(marge,my+my/2);
    p[10]=new Point(c.last.width-marge-ricanvas.ENEMY_WIDTH,my+my/2);
    
  }
  /**
   * Motherboard gives here the position of the new ship
   * @param i int : ship's index
   * @param pos Point : where to set the ship
   * @return int : first index of point in the director
   */
  public int getInitialPosition(int i,Point pos)
  {
    // Stacked above the top in 16 px steps; -1 marks "at centre".
    pos.setLocation(pcenter.x,-(i+1)*(ricanvas.ENEMY_HEIGHT+4));
    return -1;
  }
  /**
   * Motherboard gives here the positon for the next position of a spawned ship
   * @param en enemy : ship to be moved
   * @param pos Point : next position
   * @return int : next index
   */
  public int getNext(enemy en,Point pos)
  {
    if (en.getPointIndex()==-1)
    {
      // With 11 points, ship 13 goes to p[2].
      pos.setLocation(p[en.getShipIndex()%npoint]);
      return en.getShipIndex()%npoint;
    }
    else
    {
      // From any outer point the next target is the centre again.
      pos.setLocation(pcenter.x,pcenter.y);      
      return -1;
    }
  }
}
