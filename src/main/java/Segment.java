import java.awt.Point;

/**
* Segment dans un plan cartésien (p1, p2 pixels)
*/

public class Segment {

   Point p1 = new Point();
   Point p2 = new Point();
   double a;
   double b;

   public Segment(){}
   public Segment(Point p1,Point p2){
      this.p1.setLocation(p1.x,p1.y);
      this.p2.setLocation(p2.x,p2.y);
   }

   boolean bind=true;
   double c, d;
   boolean cd;
   // Coins max et min de la boîte englobante
   Point pmax= new Point(), pmin= new Point();
   double ptx,pty;

   /**
   * Calculer les coefficients Y = ax + b de cette ligne
   */
   public void calculCoefficients(){
      pmax.x= Math.max(p1.x,p2.x);
      pmax.y= Math.max(p1.y,p2.y);
      pmin.x= Math.min(p1.x,p2.x);
      pmin.y= Math.min(p1.y,p2.y);
      // Line in Y = a.x + b format
      if(p1.x==p2.x){ // Segment vertical
            // Vertical segments have no slope; bind marks them so a and b are not used.
            bind=true;
      } else {
            // Slope from the two ends, e.g. (0,0) to (4,2) gives a=0.5, b=0.
            a=(double)(p2.y-p1.y) / (p2.x-p1.x);
            b=p1.y - (a*p1.x);
            bind=false;
      }
   }

   /**
   * Représentation en chaîne de caractères de cet objet
   * @return La chaîne de caractères de cet objet
   */
   public String toString(){
      return "segment p1["+p1.x+","+p1.y+"], p2=["+p2.x+","+p2.y+"], a="+a+", b="+b+", bind="+bind;
   }

}
