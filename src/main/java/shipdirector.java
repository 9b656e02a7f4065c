import java.awt.Point;

/**
 * Chooses where enemy ships start and which waypoint they go to next.
 */
public abstract class shipdirector
{
  ricanvas c;
  public static int marge=20;
  int maxline;
  int maxcol;
  int xmin;
  int xmax;
  int ymin;
  int ymax;
  protected int tocreate;
  private int nextIndex = 0;

  public shipdirector(ricanvas lc)
  {
    c=lc;

    xmin=marge; ymin=marge;
    xmax=c.last.width -marge-ricanvas.ENEMY_WIDTH;
    ymax=c.last.height-marge-ricanvas.ENEMY_HEIGHT;
  }
  /**
   * Resets the count and index, then lets the subclass build its points; subclasses may lower
   * tocreate in initCalcul.
   */
  public void init(int i)
  {
  	tocreate=i;
  	nextIndex=0;
  	initCalcul();
  }
  public boolean hasToCreate()
  {
    return tocreate>0;
  }
  public int getIndex()
  {
    // Returns 0,1,2... while counting down what is left to create.
    tocreate--; return nextIndex++;
  }
  protected abstract void initCalcul();

  /**
   * Motherboard gives here the position of the new ship
   * @param i int : ship's index
   * @param pos Point : where to set the ship
   * @return int : first index of point in the director
   */
  public abstract int getInitialPosition(int i,Point pos);

  /**
   * Motherboard gives here the positon for the next position of a spawned ship
   * @param en enemy : ship to be moved
   * @param pos Point : next position
   * @return int : next index
   */
  public abstract int getNext(enemy en,Point pos);
}
