import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.PixelGrabber;
import java.util.Enumeration;
import java.util.Hashtable;

/**
* Fournisseur d'images basé sur une image unique contenant N parties
*<p>
* Chaque sprite est défini dans l'image source par un Rectangle.
* Si une direction (L, U, R, D) est donnée, les trois autres sont créées par rotation.
*/

public class ImgSpriteProvider  implements ImgProvider {

   /**
   * les images de chaque sprite (clé nom + direction)
   */
   private Hashtable sprites;

   /**
   * Image unique permettant de créer toutes les autres
   */
   private Image sourceImage=null;
   /**
   * Taille globale de l'image
   */
   public Dimension is;
   /**
   * Composant (généralement un Canvas) nécessaire à la création des images
   */
   private Component owner;
   /**
   * Couleur transparente
   */
   int transparent=0;

   private String directions="LURD";
   protected char pstop='U';



   /**
   * Création d'un gestionnaire de sprites.
   * @param transparent La couleur transparente
   */
   public ImgSpriteProvider(int transparent) {
       this.transparent=transparent;
       sprites=new Hashtable(50);
   }

   /**
   * Charger l'image source
   * @param owner Le composant permettant de créer les images
   * @param img L'image source
   */
   public boolean load(Component owner,Image img){
      try {
         this.owner=owner;
         // Attente de la fin du chargement de l'image (méthode lourde)
         MediaTracker tracker=new MediaTracker(owner);
         sourceImage=img;
         tracker.addImage(sourceImage,0);
         // Blocks until the image is loaded; the size read below is only valid after this.
         tracker.waitForAll();
         if(tracker.isErrorAny()) return false;
         // Taille obtenue
         this.is=new Dimension(sourceImage.getWidth(null),sourceImage.getHeight(null));
      } catch(Exception e){
         System.out.println("ImgSpriteProvider.load : "+e);
         return false;
      }
      return true;
   }

   /**
   * Ajouter une définition à l'image source
   * @param name Le nom de l'image (mis en minuscules)
   * @param clip Le rectangle indiquant la zone utile pour cette image
   * @param dir La direction de l'image (L, U, R, D) ou une chaîne vide
   * @return true si la définition a été ajoutée
   */
   public boolean addDefinition(String name, Rectangle clip,String dir) {
      // dir must not be null; an empty string stores the sprite under its lowercase name alone.
      String key=dir.toUpperCase();
      if(sourceImage==null) return false;
      // Contrôle de la zone
      if(clip.x+clip.width>is.width || clip.y+clip.height>is.height){
         System.out.println(name+" "+clip+" "+"est en dehors de l'image");
         return false;
      }
      // Obtenir les pixels de l'image
      int[] pixels=new int[clip.width*clip.height];
      PixelGrabber pg=new PixelGrabber(sourceImage,clip.x,clip.y,clip.width,clip.height,pixels,0,clip.width);
      try {
         pg.grabPixels();
      } catch(InterruptedException e){
         System.err.println("Pixel grabber "+e);
         return false;
      }
      // Créer l'image
   MemoryImage mi=new MemoryImage(clip.width,clip.height,pixels,transparent);
   Image img=mi.createImage(owner);
   int ip=0;
   // Direction reconnue : créer aussi les trois autres par rotation
   if(key.length()>0 && (ip=directions.indexOf(key.charAt(0)))>-1){
             sprites.put(name.toLowerCase()+directions.charAt(ip),img);
          // The direction equal to pstop is also stored under the name plus "S".
          if(directions.charAt(ip)==pstop)  sprites.put(name.toLowerCase()+"S",img);
          // Répéter sur les 4 côtés
          for(int i=0;i<4 - 1;i++){
             ip=(ip+1)%4;
             mi=mi.Rotate90();
             img=mi.createImage(owner);
             sprites.put(name.toLowerCase()+directions.charAt(ip),img);
             if(directions.charAt(ip)==pstop)  sprites.put(name.toLowerCase()+"S",img);
          }
   } else {
             sprites.put(name.toLowerCase(),img);
   }
       return true;
   }

   /**
   * Obtenir une image par sa clé
   * @param key La clé de l'image
   * @return null si la clé n'existe pas
   */
   public Image getImage(String key){
      return (Image)sprites.get(key);
   }
   /**
   * Représentation en chaîne de caractères de cet objet
   */
   public String toString(){
      Enumeration lst=sprites.keys();
      String n="";
      n+=hashCode()+" ";
      while(lst.hasMoreElements()){
         String s=(String)lst.nextElement();
              n+=(s+":"+getImage(s)+" ");
           }
           return n;
   }

}
