import java.awt.Image;

/**
* Fournisseur d'images par nom
*/

public interface ImgProvider {

   /**
   * Obtenir une image par sa clé
   * @param key La clé de l'image
   * @return null si la clé n'existe pas
   */
   public Image getImage(String key);
}
