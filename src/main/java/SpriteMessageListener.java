/**
* Ecouteur de la fin d'un SpriteMessage
*/

public interface SpriteMessageListener {

   /**
   * Le message est terminé et retiré du canevas
   * @param sm Le message
   * @param idm L'identifiant donné au message
   */
   public void messageRemoved(SpriteMessage sm, int idm);
}
