import java.applet.Applet;
import java.applet.AudioClip;
import java.util.Hashtable;

/**
* Fournisseur de sons par nom
*<p>
* Chaque son est un fichier .au lu dans le code base de l'applet. Un seul son joue à la fois :
* jouer un son arrête le précédent, d'où un second fournisseur pour les sons longs.
*/

public class SoundProvider {

   private Applet applet;
   private Hashtable sounds=new Hashtable(10);
   private AudioClip current=null;

   /**
   * Création d'un fournisseur de sons
   * @param applet L'applet qui charge les sons
   */
   public SoundProvider(Applet applet){
      this.applet=applet;
   }

   /**
   * Charger un son
   * @param name Le nom du son (fichier name.au)
   */
   public void addSound(String name){
      AudioClip ac=applet.getAudioClip(applet.getCodeBase(),name+".au");
      // A clip that fails to load is not kept, so a later play of that name does nothing.
      if(ac!=null) sounds.put(name,ac);
   }

   /**
   * Jouer un son ; un nom jamais chargé ne joue rien
   * @param name Le nom du son
   */
   public void play(String name){
      AudioClip ac=(AudioClip)sounds.get(name);
      if(ac==null) return;
      // The previous clip stops before the new one starts, so a provider plays only one clip at a
      // time. The stopped clip stays as current until the next play.
      stop();
      current=ac;
      current.play();
   }

   /**
   * Arrêter le son en cours
   */
   public void stop(){
      if(current!=null) current.stop();
   }
}
