import java.awt.Component;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
* Image en mémoire pour affichage direct, miroir et rotation
* <p>
* Cette classe est basée sur une matrice de pixels. La couleur transparente est
* définie (0 si aucune)
*/

public class MemoryImage {
   /**
   * Taille image source initiale
   */
   protected int w,h;

   /**
   * Tableau source des pixels
   */
   int[] pixels;

   /**
   * Nombre de pixels = w*h
   */
   protected int np;

   /**
   * Source d'image pour le système d'affichage
   */
   MemoryImageSource source=null;

   /**
   * couleur courante pour fillRect et drawPoint
   * avec l'opacité
   */
   protected int currentcol=-1;

   /**
   * Couleur transparente
   */
   protected int transparent=0;


   /**
   * Création d'un objet MemoryImage vide.
   * @param w Largeur de l'image
   * @param h Hauteur de l'image
  */
  public MemoryImage(int w, int h) {
      this.w=w;    this.h=h;
      np=this.w*this.h;
      pixels=new int[np];
      createMemoryImageSource();
  }

   /**
   * Création d'un objet MemoryImage à partir de pixels.
   * @param w Largeur de l'image
   * @param h Hauteur de l'image
   * @param p Pixels source à affecter
   * @param transparent La couleur transparente
  */
    public MemoryImage(int w, int h, int[] p,int transparent) {
         this(w,h);
         this.transparent=transparent;
         setPixels(p);
         createMemoryImageSource();
    }

   /**
   * Création d'un objet MemoryImage à partir d'une image
   * @param img L'image source
   * @param observer L'observateur
   * @param transparent La couleur transparente
   * @throws InterruptedException Interruption du thread
   */
   public MemoryImage(Image img, ImageObserver observer,int transparent)throws InterruptedException {
        w=img.getWidth(observer);
        h=img.getHeight(observer);
         np=w*h;
         this.transparent=transparent;
        pixels=new int[np];
       PixelGrabber pg=new PixelGrabber(img,0,0,w,h,pixels,0,w);
       pg.grabPixels();
      // Rendre transparents les pixels de la couleur transparente
      int t=transparent & 0xffffff;
      for(int i=0;i<np;i++){
         if((pixels[i] & 0xffffff)==t) pixels[i]=0;
      }
      createMemoryImageSource();
   }

   /**
   * Create Memory Image Source
   * Procedure interne
   */
   public void createMemoryImageSource() {
         source=new MemoryImageSource(w,h,pixels,0,w);
         // Full-buffer updates make newPixels resend the whole array after each change.
         source.setFullBufferUpdates(true);
   }

   /**
   * Mettre à jour les pixels dans cette image
   * @param p Tableau pixels source
   */
    public void setPixels(int[] p){
      for(int i=0;i<np;i++){
         // As in the image constructor, the alpha bits of transparent are left out.
         if((p[i] & 0xffffff)==(transparent & 0xffffff)) pixels[i]=0;
         else    pixels[i]=p[i];
      }
        source.newPixels();
    }

  /**
  * Obtenir la largeur de l'image
  * @return La largeur de l'image
  */
    public int getWidth(){
    return w;
    }

  /**
  * Obtenir la hauteur de l'image
  * @return La hauteur de l'image
  */
    public int getHeight(){
    return h;
    }

  /**
  * Création d'un objet image à partir de l'image mémoire
  * @param c Le composant
    * @return Objet image créé
    */
    public Image createImage(Component c){
       return c.createImage(source);
    }

    /**
    * Nouvelle image de cet objet avec un miroir gauche-droite
    * @return Un objet MemoryImage
    */
    public MemoryImage MirrorLeftRight(){
         MemoryImage mi=new MemoryImage(w,h);
       for(int is=0;is<np;is+=w){
         for(int i=0;i<w;i++){
               // Each row is copied reversed: column i takes source column w-1-i.
               mi.pixels[i+is]=pixels[is+w-i-1];
         }
       }
       mi.source.newPixels();
       return mi;
    }

    /**
    * Nouvelle image de cet objet avec un miroir haut-bas
    * @return Un objet MemoryImage
    */
    public MemoryImage MirrorUpDown(){
         MemoryImage mi=new MemoryImage(w,h);
       // id starts at the last row and moves up while is moves down, swapping rows top to bottom.
       int is=0,id=w*(h-1);
       while(is<np){
         for(int i=0;i<w;i++){
               mi.pixels[i+is]=pixels[id+i];
         }
         is+=w;
         id-=w;
       }
       mi.source.newPixels();
       return mi;
    }

    public MemoryImage Rotate90(){
         // The new image is h wide and w high; source row r goes to column h-1-r, so the top row
         // ends on the right edge.
         MemoryImage mi=new MemoryImage(h,w); // largeur et hauteur inversées
       int ix=h-1;
       for(int is=0;is<np;is+=w){
         for(int ii=0;ii<w;ii++){
               // Source pixel at column ii lands at row ii of the new image.
               mi.pixels[ix+ii*mi.w]=pixels[is+ii];
         }
         ix--;
      }
       mi.source.newPixels();
       return mi;
    }

    /**
    * Dessiner une autre image dans cette image
    * @param mi L'image à dessiner
     * @param x La position gauche de l'image
     * @param y La position en haut de l'image
    */
    public void drawImage(MemoryImage mi,int x, int y){
            int i=y*w+x,p=0,wx;
            wx=mi.getWidth();
             if(x>w || y>h) return;
       // Rows are copied one by one; pixels equal to 0 (transparent) leave the destination
       // unchanged.
       while(p<mi.np && i<np){
             // Ignorer les colonnes à gauche de l'image
            int j=0;
             while(x+j<0) j++;
           while(j<wx && x+j<w){
              if(i+j>=0 && i+j<np){
                    if(mi.pixels[p+j]!=0)   pixels[i+j]=mi.pixels[p+j];
              }
              j++;
           }
       i+=w;
       p+=wx;
       }
    }

   /**
   * Remplacer une couleur par une autre dans cette image
   * @param sCol La couleur source (blanc : ffffff)
   * @param dCol La couleur cible (rouge : ff0000)
   */
  public void flipColor(int sCol,int dCol) {
      flipColor(0,0,w,h,sCol,dCol);
  }

   /**
   * Remplacer une couleur par une autre dans une zone de cette image
   * @param x la position source
   * @param y la position source
   * @param w la largeur
   * @param h la hauteur
   * @param sCol La couleur source (blanc : ffffff)
   * @param dCol La couleur cible (rouge : ff0000)
   */
  public void flipColor(int x,int y,int w,int h,int sCol,int dCol) {
      int s=0,it;
      // The replacement colour is forced opaque, while sCol is compared without alpha.
      dCol|=0xff000000;
      if(x>this.w || y>this.h) return;
      if(x<0){ w+=x;x=0;}
      if(y<0){ h+=y;y=0;}
      it=y*this.w+x;
       while(s<h && it<np){
           int j=0;
           while(j<w && x+j<this.w){
              if((pixels[it+j] & 0xffffff) == sCol) pixels[it+j] = dCol;
              j++;
           }
           s++;
           it+=this.w;
       }
  }

    /**
    * Définir la couleur courante d'affichage
    * @param c La couleur (l'alpha est forcé à 0xff)
    */
    public void setColor(int c) {
        // Forcing alpha to 0xff keeps drawn pixels distinct from the transparent value 0.
        currentcol=c | 0xff000000;
    }

   /**
   * Obtenir la couleur courante d'affichage
   * @return La couleur courante sans l'alpha
   */
   public int getColor(){
      return currentcol & 0xffffff;
   }

   /**
   * Dessiner un rectangle plein dans l'image
   * @param r La zone à remplir
   */
   public void fillRect(Rectangle r){
      fillRect(r.x,r.y,r.width,r.height);
   }

   /**
   * Dessiner un rectangle plein dans l'image
   * @param x La position gauche
   * @param y La position du sommet
   * @param w La largeur à dessiner
   * @param h La hauteur à dessiner
   */
    public void fillRect(int x,int y,int w,int h) {
        int s=0,it;
      if(x>this.w || y>this.h) return;
      if(x<0){ w+=x;x=0;}
      if(y<0){ h+=y;y=0;}
      it=y*this.w+x;
       while(s<h && it<np){
           int j=0;
           while(j<w && x+j<this.w){
              pixels[it+j]=currentcol;
              j++;
           }
           s++;
           it+=this.w;
       }
    }

    /**
    * Dessiner un point dans la couleur courante
    * @param x La position x du point
    * @param y La position y du point
    */
    public void drawPoint(int x,int y) {
      // Points outside the image are ignored rather than written.
      if(x>=0 && x<w && y>=0 && y<h){
             pixels[y*w+x]=currentcol;
      }
    }

    /**
    * Obtenir la couleur d'un point
    * @param x La position x du point
    * @param y La position y du point
    * @return La couleur du point, ou -1 si le point n'est pas contenu dans l'image
    */
    public int getPixel(int x,int y) {
      if(x>=0 && x<w && y>=0 && y<h){
         return pixels[y*w+x];
      }
      // -1 is also opaque white, so it cannot be told apart from a white pixel.
      return -1;
    }

}
