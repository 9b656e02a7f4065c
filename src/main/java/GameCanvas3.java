import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.Vector;

/**
* Classe de base de gestion de l'affichage via un Canvas
*<p>
* Double buffer, boucle d'animation dans un thread et file des touches clavier.
*/

public class GameCanvas3 extends Canvas implements Runnable {

    /**
    * Objets nécessaires au fonctionnement du double buffer
    */
    Graphics gOff=null;
    Graphics gScreen=null;
    Image imgOff=null;
    /**
    * Thread utilisé à l'appel périodique de onTip et repaint (boucle principale)
    */
    protected volatile Thread t=null;
     /**
    * Temps d'attente dans le thread
    */
    protected int wait=25;

    Dimension last=null;

    /**
    * Evénements clavier et relais vers l'extérieur
    */
    protected GameListener gl=null;
    protected Vector keys;
    boolean painted;
    public boolean play=false;
    public int idle;
    private int playCount=0;
    private volatile int playId=-1;

    long l,lw=0;
    int np=0,nw=0;
     private int currentPlayId;

    /**
    * Une boucle (run) permettant le dessin périodique
    * puis une attente.
    * Idéal pour la création d'animations comme dans un jeu
    * Le thread s'arrête avec la méthode stopThread (t=null)
    */
    public void run() {
      System.out.println("ArcadeVillage GameThread 200501-1");
      // The loop runs until stopThread sets t to null or a restart puts a new thread in t; with no
      // play in progress (playId -1) it polls every 300 ms instead of spinning.
      Thread me=Thread.currentThread();
      while(t==me){
         if(playId==-1){
            Thread.yield();
            try {
               Thread.sleep(300);
            } catch(Exception e){}
         } else {
            // Each setPlay(true) or stop hands out a new playId, so copying it here lets the inner
            // loop end as soon as play is toggled, even off and on again.
            currentPlayId=playId;
            // Tourne tant qu'aucun nouveau play/stop n'a changé l'identifiant
            while(currentPlayId==playId){
               l=System.currentTimeMillis();
               onTip();
               idle++;
               try {
                  // painted is set back to true only by update, so a new repaint is requested only
                  // once the previous frame reached the screen; skipped frames are counted in nw.
                  if(painted){
                     np++;
                     painted=false;
                     repaint();
                  } else {
                     nw++;
                  }
                  lw=System.currentTimeMillis()-l;
                  // Sleep time is the period minus the time spent in onTip, with a floor of 18 ms;
                  // for wait=25 and 4 ms of work it sleeps 21 ms, and for 20 ms of work it still
                  // sleeps 18 ms.
                  lw=wait-lw;
                  if(lw>0){
                     if(lw<18) lw=18;
                     try {
                        Thread.sleep(lw);
                     } catch(Exception e){
                     }
                  }
               } catch(Exception e){
                  System.out.println("Game canvas thread error "+e);
                  return;
               }
            }
            System.out.println("np="+np+",nw="+nw+"");
         }
      }
    }

   /**
   * Construction de cet objet
   */
    public GameCanvas3() {
            keys=new Vector(10);
            last=null;
            painted=true;
    }

    /**
   * Définir un objet chargé de recevoir les événements de cette classe
   * @param gl Le gestionnaire d'événements (souvent une classe du programme)
   */
   public void setGameListener(GameListener gl){
      this.gl=gl;
   }

  /**
  * Obtenir l'objet écouteur de cette classe
  */
   public GameListener getGameListener(){
      return gl;
   }

   /**
   * Arrêter le thread
   */
   public void stopThread(){
      // Clearing playId first makes the inner loop of run exit, and t=null then ends the outer
      // loop; play=false lets the next setPlay(true) start a new thread.
      playId=-1;
      t=null;
      play=false;
   }

   /**
   * Définir le temps d'attente du <code>run</code>
   * @param wait Temps d'attente en millisecondes entre chaque tour de boucle
   */
   synchronized public void setWait(int wait){ this.wait=wait; }

   /**
   * Démarrer/arrêter le play/draw
   * @param play  true|false
   */
   synchronized public void setPlay(boolean play){
      if( this.play==play ) return;
      this.play=play;
      if(this.play){
         idle=0;
         // playCount only grows, so every start gets an identifier different from the one the
         // running loop holds.
         playId=playCount++;
         if(t==null){
            t=new Thread(this);
            t.start();
         }
         // Allows the first repaint of the new play without waiting for an update.
         painted=true;
      } else {
         playId=-1;
      }
   }

   /**
   * Evénement cyclique durant la boucle de dessin
   * A surcharger dans la classe dérivée
   */
   protected void onTip(){
   }


  /**
  * Surcharge de la méthode paint : Création des composants du
   * Double buffer
  */
    public void paint(Graphics gScreen){
      // The off-screen buffer is created once, at the size of the first paint; later resizes keep
      // the old buffer.
      if(imgOff==null || last==null){
           last=getSize();
           imgOff=createImage(last.width,last.height);
           gOff=imgOff.getGraphics();
           this.gScreen=gScreen;
           if(gOff==null) return;
      }
        update(gScreen);
    }

  /**
  * Copie vers l'écran du canvas hors écran (appelé par paint)
  * Normalement seule drawOff doit être surchargée
  */
    public void update(Graphics g){
           if(g==null || imgOff==null || last==null) return;
           drawOff();
           g.drawImage(imgOff,0,0,this);
           // Signals run that the next frame may be requested.
           painted=true;
    }

   /**
   * Cette méthode doit être surchargée dans le dérivé
   * C'est le code principal de l'application.
   * Appelée indirectement par repaint
   */
   public void drawOff(){
      }

     /**
     * Ajout une touche au stack fifo
     */
     protected void addKey(KeyEvent ke) {
         keys.addElement(ke);
     }

   /**
   * Retirer une touche clavier du fifo keys
   * @return une touche (événement) ou null si la pile est vide
   */
    protected KeyEvent getKey(){
      try {
         KeyEvent key=null;
         if(!keys.isEmpty()){
            // First in, first out: the oldest key is taken from index 0.
            key=(KeyEvent)keys.elementAt(0);
            keys.removeElementAt(0);
         }
           return key;
      } catch(Exception e){
         return null;
      }
    }

    public void flushKeys(){
      keys.removeAllElements();
    }

}
