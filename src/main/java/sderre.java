import java.awt.Dimension;
import java.awt.Point;

/**
 * Ships go to random spots anywhere in the play area.
 */
public class sderre
   extends shipdirector
{
   int il= 10;
   Dimension d;

   public sderre(ricanvas lc)
   {
      super(lc);
   }

   protected void initCalcul()
   {}

   /**
   * Motherboard gives here the position of the new ship
   * @param i int : ship's index
   * @param pos Point : where to set the ship
   * @return int : first index of point in the director
   */
   public int getInitialPosition(int i,Point pos)
   {
      // Alternately at the left and right edges, stacked upward 12 px apart.
      pos.setLocation((i%2)==0 ? marge
                               : c.last.width-marge-ricanvas.ENEMY_WIDTH,-(i*ricanvas.ENEMY_HEIGHT+5));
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
      // The bottom margin is twice the top one.
      pos.setLocation(marge+(int)(Math.random()*(c.last.width-marge*2)),
                      marge+(int)(Math.random()*(c.last.height-marge*3)));
      return 0;
   }
}
