import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
* Ensemble de méthodes statiques de mathématiques 2D
*/

public class SimpleMath2D {

   private static double cosTable[]=null;
   /**
   * Cosinus d'un angle en degrés
   * <i>le tableau est créé au premier appel</i>
   * @param degrees Les degrés
   * @return Le cosinus, lu dans un tableau de <code>Math.cos</code>
   */
   public static double cosDeg(int degrees){
      // Negative angles are brought back into 0-359.
      degrees=(degrees%360+360)%360;
      if(cosTable==null){
         // 361 entries so that index 360 is valid, though after %360 it is never read.
         cosTable=new double[361];
         for(int i=0;i<=360;i++){
            cosTable[i]=Math.cos(degresToRadian(i));
         }
      }
      return cosTable[degrees];
   }

   private static double sinTable[]=null;
   /**
   * Sinus d'un angle en degrés
   * <i>le tableau est créé au premier appel</i>
   * @param degrees Les degrés
   * @return Le sinus, lu dans un tableau de <code>Math.sin</code>
   */
   public static double sinDeg(int degrees){
      degrees=(degrees%360+360)%360;
      if(sinTable==null){
         sinTable=new double[361];
         for(int i=0;i<=360;i++){
            sinTable[i]=Math.sin(degresToRadian(i));
         }
      }
      return sinTable[degrees];
   }

  /**
  * Transformation de degrés en radians
  * @param degrees degrés entiers 0-360
  * @return La valeur en radian = degrés*pi/180
  */
     public static double degresToRadian(int degrees){
      return degrees*Math.PI/180;
     }

  /**
  * Transformation de radians en 0-360 degrés
  * @param r La valeur en radian
  * @return N dans 0-360 degrés
  */
    public static int radianToDegres(double r){
        // Adding 360 between two modulos maps any angle to 0..360; -pi/2 gives 270.
        return (int)((Math.toDegrees(r)%360+360)%360);
    }

   public static final int BORD_HAUT=0;
   public static final int BORD_BAS=1;
   public static final int BORD_GAUCHE=2;
   public static final int BORD_DROIT=3;

   /**
   * Indique de quel côté du rectangle se trouve le point (selon ses diagonales)
   * @return BORD_HAUT BORD_GAUCHE BORD_DROIT BORD_BAS
   */
   public static int posDansRectangle(Point p,Rectangle r){
      // The two diagonals of the rectangle split it into four triangles; the signs of the point
      // against both lines tell which edge it faces.
      double m1=(double)r.height/r.width;
      double b1=r.y-(m1*r.x);
      double m2=-(double)r.height/r.width;
      double b2=r.y+r.height-(m2*r.x);
      double test1=(m1*p.x)+b1-p.y;
      double test2=(m2*p.x)+b2-p.y;
      if(test1>=0 && test2>=0) return BORD_HAUT;
      if(test1<=0 && test2<=0) return BORD_BAS;
      if(test1>=0 && test2<0) return BORD_DROIT;
      if(test1<0 && test2>=0) return BORD_GAUCHE;
      return -1;
   }

  /**
   * Indique si deux segments se coupent
   * @param s Le premier segment (reçoit le point d'intersection dans ptx, pty)
   * @param s2 Le second segment
   * @return true si les deux segments se coupent
   */
  public static boolean SegmentIntersects(Segment s,Segment s2){
       s.calculCoefficients();
       s2.calculCoefficients();
       // Two vertical segments meet only on the same x and if their y ranges overlap.
       if(s.bind && s2.bind){
         return s.p1.x==s2.p1.x && s.pmin.y<=s2.pmax.y && s.pmax.y>=s2.pmin.y;
       } else if(s2.bind){  /* s2 vertical : x fixé */
          s.ptx=s2.p1.x;
          // The y value is truncated to an integer before the range tests.
          s.pty=(int)((s.a*s.ptx)+s.b);
          return s.ptx>=s.pmin.x && s.ptx<=s.pmax.x && s.pty>=s.pmin.y && s.pty<=s.pmax.y
          && s.pty>=s2.pmin.y && s.pty<=s2.pmax.y;
       } else if(s.bind){
          s.ptx=s.p1.x;
          s.pty=(int)((s2.a*s.ptx)+s2.b);
          return s.ptx>=s2.pmin.x && s.ptx<=s2.pmax.x && s.pty>=s.pmin.y && s.pty<=s.pmax.y
          && s.pty>=s2.pmin.y && s.pty<=s2.pmax.y;
       }
       // Calcul de l'intersection Y(1) = Y(2)
       if(s.a==s2.a) return false;
       s.ptx=(s2.b-s.b)/ (s.a-s2.a);
       s.pty=(s.ptx*s.a)+s.b;
       // Bounds are inclusive, as in the vertical cases, so a horizontal segment can be met.
       return s.ptx>=s.pmin.x && s.ptx<=s.pmax.x && s.pty>=s.pmin.y && s.pty<=s.pmax.y
         && s.ptx>=s2.pmin.x && s.ptx<=s2.pmax.x && s.pty>=s2.pmin.y && s.pty<=s2.pmax.y;
    }

   /**
   * Indique si le point est contenu dans un polygone
   * Algorithme par comptage des côtés coupés par une demi-droite horizontale.
   * <br><b>Attention! </b> il faut fournir deux Segments de travail.
   * @param p Le polygone à examiner
   * @param x La position x du point à tester
   * @param y La position y du point à tester
   * @param s1 Un Segment vide
   * @param s2 Un Segment vide
   * @return true si ce point est contenu dans le polygone, sinon false
   */
    public static boolean polygonContains(Polygon p,int x,int y,Segment s1,Segment s2){
         int nb=0;
         s1.p1.setLocation(x,y);
         s1.p2.setLocation(Integer.MAX_VALUE,y);
         // Every edge, the closing one from the last point back to the first included; an edge
         // counts only if it has one end above y and one at or below, so a vertex is met once.
         for(int i=0;i<p.npoints;i++){
            s2.p1.setLocation(p.xpoints[i],p.ypoints[i]);
            s2.p2.setLocation(p.xpoints[(i+1)%p.npoints],p.ypoints[(i+1)%p.npoints]);
            if((s2.p1.y>y)!=(s2.p2.y>y) && SegmentIntersects(s1,s2)) nb++;
         }
         return nb%2==1;
    }

}
