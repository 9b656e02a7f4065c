/*
 * Shows a selector at the canvas centre that picks the canvas direction. display() adds it at its
 * smallest size, and think() grows it through pre-scaled images. It then spins an indicator
 * through the directions for a random number of ticks, playing a sound at each step. Finally it
 * blinks the final choice, writes it into c.sens and removes itself.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

public class shiprotator
   extends Sprite
{
   ricanvas c;

   Point center;

   int phase=-1;
   public final static int PHASE_NO=-1;
   public final static int PHASE_GRANDIT=1;
   public final static int PHASE_TOURNE=2;
   public final static int PHASE_CHOISI=3;

   private Image rotatorImage;
   private int nbImages=20;
   /**
    * Index 0 is the full image, and index i is 2*i pixels narrower and shorter, so starting
    * display() at 19 makes the selector grow.
    */
   private Image [] images=new Image[nbImages];
   private int imageIndex;
   private int timer;
   private Image indexImage;

   Dimension ddirector=new Dimension(ricanvas.DIRECTOR_WIDTH,ricanvas.DIRECTOR_HEIGHT);
   private int steps;
   private int direction;

   /**
    * Unit offsets for each direction index; the constructor turns them into the indicator's
    * top-left corner, 12 pixels outside the rotator's edge.
    */
   Point[] prot=
   {
      new Point(0,1),  new Point(-1,0),
      new Point(0,-1), new Point(1, 0)
   };

   public shiprotator(ricanvas lc)
   {
      super("shiprotator"+lc.idle);
      phase=PHASE_NO;
      c=lc;

      rotatorImage=c.sip.getImage("rotator");
      center=new Point(c.last.width/2,c.last.height/2);
      images[0]=rotatorImage;
      // dim must hold the full image size here, because the scaled copies and the prot positions
      // below are derived from it.
      setDimension(rotatorImage.getWidth(null),rotatorImage.getHeight(null));
      for (int i=1;i<nbImages;i++)
      {
         images[i]=c.createImage(dim.width-i*2,dim.height-i*2);
         Graphics g=images[i].getGraphics();
         g.setColor(Color.black);
         g.fillRect(0,0,dim.width-i*2,dim.height-i*2);
         g.drawImage(rotatorImage,0,0,
                     dim.width-i*2,dim.height-i*2,0,0,
                     dim.width,dim.height,c);
      }

      indexImage=c.sip.getImage("rotindex"+ricanvas.SENS_STRING.charAt(direction));

      for (int i=0; i < 4; i++ )
      {
         // For (0,1), x is centred and y is center.y+dim.height/2+12 minus half the indicator
         // height, which places it just below the rotator.
         prot[i].setLocation(center.x+prot[i].x*(dim.width/2+12)-ddirector.width/2,
                             center.y+prot[i].y*(dim.height/2+12)-ddirector.height/2);
      }
   }

   public void display()
   {
      // Ignores the call while already shown, so the sprite is added only once.
      if (phase!=PHASE_NO) return;

      imageIndex=nbImages-1;
      setDimension(images[imageIndex].getWidth(null),
                   images[imageIndex].getHeight(null));
      timer=8;
      phase=PHASE_GRANDIT;
      c.addSprite(this);
   }

   /**
    * Process the movements and other events of a Sprite.
    */
   public void think()
   {
      switch (phase)
      {
         case PHASE_GRANDIT :
            // timer is tested before it is decremented from 8, so the image grows every 9th tick
            // and 19 steps bring it to full size.
            if (timer--<=0)
            {
               timer=8;
               imageIndex--;
               setDimension(images[imageIndex].getWidth(null),
                            images[imageIndex].getHeight(null));
               if (imageIndex == 0)
               {
                  phase=PHASE_TOURNE;
                  timer=2;
                  // Gives 20 to 39 spin ticks; the final direction is steps modulo the SENS_STRING
                  // length.
                  steps=20+(int)(Math.random()*20);
                  direction = 0;
                  indexImage=c.sip.getImage("rotindex"+ricanvas.SENS_STRING.charAt(direction));
               }
            }
            break;

         case PHASE_TOURNE :
            steps--;
            direction++;
            if (direction == ricanvas.SENS_STRING.length())
               direction=0;
            indexImage=c.sip.getImage("rotindex"+ricanvas.SENS_STRING.charAt(direction));
            if (steps == 0)
            {
               timer=50;
               phase=PHASE_CHOISI;
               c.sp_long.play("warning");
            }
            else
            {
               c.sp.play("rson");
            }
            break;

         case PHASE_CHOISI :
            // Holds the choice for 51 ticks before applying it.
            if (timer--==0)
            {
               phase=PHASE_NO;
               c.sens=ricanvas.SENS_STRING.charAt(direction);
               c.removeSprite(getName());
            }
            break;
      }
   }

   public void draw(Graphics g)
   {
      if (phase==PHASE_NO) return;

      g.drawImage(images[imageIndex],
                  center.x-dim.width/2,center.y-dim.height/2,c);
      // While chosen, the indicator shows only when c.idle%6<3, that is for three of every six
      // frames, so it blinks.
      if (phase==PHASE_TOURNE ||
          (phase==PHASE_CHOISI && (c.idle%6)<3))
         g.drawImage(indexImage,prot[direction].x,prot[direction].y,c);
   }
}
