/**
* Evénements du jeu relayés vers l'extérieur (généralement l'applet)
*/

public interface GameListener {

   /**
   * Ajouter au score
   * @param i Points gagnés
   */
   public void modifyScore(int i);

   /**
   * Le niveau en cours est terminé
   */
   public void levelFinished();

   /**
   * Le joueur a perdu sa dernière vie
   */
   public void playerDies();

   /**
   * Action demandée par un composant (bouton)
   * @param s La commande de l'action
   */
   public void actionHappened(String s);
}
