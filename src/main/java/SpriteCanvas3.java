import java.util.Vector;

/**
* Canvas de jeu gérant une liste de Sprites
*<p>
* A chaque tour (onTip) : onBeforeSprites puis, pour chaque sprite, prepareMove, think et move.
* A chaque dessin (drawOff) : drawBackOff puis le dessin de chaque sprite dans gOff.
* Les sprites sont ajoutés et retirés pendant les think, et le dessin tourne dans le thread AWT :
* la liste est verrouillée pendant un tour et pendant un dessin.
*/

public class SpriteCanvas3 extends GameCanvas3 {

   /**
   * Les sprites, dans l'ordre du dessin
   */
   public Vector sprites=new Vector(50);

   /**
   * Ajouter un sprite
   * @param s Le sprite
   */
   public void addSprite(Sprite s){
      // Vector's own methods lock the vector itself, so adding waits for any tick or draw in
      // progress.
      sprites.addElement(s);
   }

   /**
   * Retirer un sprite par son nom
   * @param name Le nom du sprite
   */
   public void removeSprite(String name){
      // The lock is reentrant, so a think running inside onTip can remove sprites while onTip
      // holds the lock.
      synchronized(sprites){
         for(int i=0;i<sprites.size();i++){
            if(((Sprite)sprites.elementAt(i)).getName().equals(name)){
               sprites.removeElementAt(i);
               return;
            }
         }
      }
   }

   /**
   * Retirer tous les sprites
   */
   public void removeSprites(){
      sprites.removeAllElements();
   }

   /**
   * Appelé à chaque tour avant les sprites, à surcharger dans le dérivé
   */
   public void onBeforeSprites(){
   }

   /**
   * Dessin du fond dans gOff, à surcharger dans le dérivé
   */
   public void drawBackOff(){
   }

   /**
   * Un tour : les sprites retirés pendant ce tour ne sont plus joués
   */
   protected void onTip(){
      synchronized(sprites){
         onBeforeSprites();
         // The loop works on a copy. Sprites added during a think wait for the next tick, and
         // removals do not shift the loop.
         Object[] all=sprites.toArray();
         for(int i=0;i<all.length;i++){
            Sprite s=(Sprite)all[i];
            // This skips a sprite that another sprite's think removed earlier in the same tick.
            if(!sprites.contains(s)) continue;
            s.prepareMove(0);
            s.think();
            s.move();
         }
      }
   }

   /**
   * Dessin du fond puis des sprites
   */
   public void drawOff(){
      // Holding the lock stops a tick from changing the list between the background and the
      // sprites.
      synchronized(sprites){
         drawBackOff();
         for(int i=0;i<sprites.size();i++){
            ((Sprite)sprites.elementAt(i)).draw(gOff);
         }
      }
   }
}
