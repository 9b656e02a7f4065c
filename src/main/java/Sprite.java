import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
* Sprite, chaque personnage d'un jeu.
* Localisé avec une position et des détections de collision
*/

public abstract class Sprite {

   /**
   * Nom de ce Sprite
   */
   private String name;

   /**
   * Opacité de ce Sprite
   */
   public boolean opaque=true;

   /**
   * Position réelle du sprite
   */
   public float x=0,y=0;

   /**
   * Position de référence
  * Position 2D de la base du sprite
  */
    public float basex=0,basey=0;

   public float pasx=0,pasy=0;

  /**
  * Position 2D du sprite
  */
   public Point pos=new Point(0,0);
  /**
  * Future position 2D du sprite.
  */
   public Point next=new Point(0,0);
  /**
  * Nombre de tours d'inactivité
  */
   public int idle=1;

  /**
  * Zone de collision du sprite
  */
   public Rectangle p=new Rectangle();

   /**
    * Set by prepareMove; move only applies the step when it is true.
    */
   boolean bmove;

   /**
   * Poids du sprite
   */
   public int poids;

   /**
   * Dimension de ce sprite
   */
   public Dimension dim=null;

   /**
   * Bordure retirée de chaque côté du rectangle de collision
   */
   public int border=0;


   public Sprite(String name){
      this.name=name;
   }

   /**
   * Déplacer le Sprite à une position absolue
   * @param x Position en x
   * @param y Position en y
   */
   public void setPosition(int x, int y){
       setPosition((float)x,(float)y);
   }

   /**
   * Déplacer le Sprite à une position absolue
   * @param x Position en x
   * @param y Position en y
   */
   public void setPosition(float x, float y){
      this.x=x;
      this.y=y;
      pos.setLocation((int)x,(int)y);
      next.setLocation((int)x,(int)y);
      // The collision rectangle is only updated once a dimension is known.
      if(dim!=null)   updateRectangle(pos,dim);
   }


   /**
   * Mettre en place/modifier la taille de ce sprite
   * @param dim Dimension
   */
   public void setDimension(Dimension dim){
      // The dimension is copied but, unlike setDimension(int,int), the rectangle is not updated.
      this.dim=new Dimension(dim);
   }

   /**
   * Mettre en place/modifier la taille de ce sprite
   * MAJ du rectangle
   * @param w Largeur
   * @param h Hauteur
   */
   public void setDimension(int w, int h){
      dim=new Dimension(w,h);
      updateRectangle(pos,dim);
   }

   /**
   * Obtenir la taille de ce sprite
   * @return Dimension (ou null)
   */
   public Dimension getDimension(){
      return dim;
   }

   /**
   * Initialisation, à surcharger dans le dérivé
   */
   public void init(){}

   /**
   * Obtenir le nom de Sprite
   */
   public String getName(){ return name; }

   /**
   * Test de collision entre deux sprites
   * @param s Le sprite à tester
   * @return Si les rectangles des deux sprites se touchent
   */
   public boolean touch(Sprite s){
      return p.intersects(s.p);
   }


   /**
   * Préparer le mouvement selon la vitesse du Sprite
   * (position future et rectangle).
   * @param dir Direction
   */
   public void prepareMove(int dir){
   bmove=false;
   if(pasx== 0  &&  pasy== 0) return;
   next.setLocation((int)((x+pasx)),(int)(y+pasy));
   // The rectangle is placed at the future position so collisions can be tested before move
   // commits; dim must be set.
   updateRectangle(next,dim);
   bmove=true;
   }

   /**
   * Effectuer le mouvement préparé
   */
   public void move(){
      if(bmove){
         x+=pasx;
         y+=pasy;
        pos.setLocation(next);
       updateRectangle(pos,dim);
      }
   }

   /**
   * Mise à jour du rectangle de collision
   * (retire la bordure)
   * @param p Point courant
   * @param dim Dimension du rectangle
   */
   public void updateRectangle(Point p,Dimension dim){
      // The border is removed on each side, so width shrinks by twice the border; a border over
      // half the size gives a negative width.
      this.p.setBounds(p.x+border,p.y+border,dim.width-(border*2),dim.height-(border*2));
   }

   /**
   * Réflexion de ce Sprite, appelée à son tour
  */
   public abstract void think();

  /**
   * Dessiner ce Sprite
   * @param g Objet Graphique utilisé pour dessiner le Sprite
   */
   public abstract void draw(Graphics g);

   /**
   * Représentation en chaîne de cet objet
   * @return Le nom, la position et la dimension
   */
   public String toString(){
      return ""+name+", "+pos+", "+dim;
   }

}
