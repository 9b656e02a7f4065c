import java.applet.Applet;
import java.io.InputStream;
import java.net.URL;

/**
* Envoi du meilleur score au site du jeu
*<p>
* Une requête GET d'une page relative au code base de l'applet, le score et le niveau dans la
* requête. Elle part dans son propre thread ; un échec est affiché et le jeu continue.
*/

public class BestUpdater {

   private Applet applet;

   /**
   * @param applet L'applet dont le code base donne le site
   */
   public BestUpdater(Applet applet){
      this.applet=applet;
   }

   /**
   * Envoyer un nouveau meilleur score
   * @param bst Le score
   * @param level Le niveau (à partir de 1)
   */
   public void updateBest(final int bst,final int level){
      // The request runs on its own thread, so a slow or unreachable site never holds up the game.
      // Any failure, a bad URL included, is only printed.
      new Thread(){
         public void run(){
            try {
               InputStream in=new URL(applet.getCodeBase(),"updatebest?best="+bst+"&level="+level).openStream();
               // Only sending the request matters. The reply is never read, and the stream is
               // closed at once.
               in.close();
            } catch(Exception e){
               System.out.println("updateBest : "+e);
            }
         }
      }.start();
   }
}
