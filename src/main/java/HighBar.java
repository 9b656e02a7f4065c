import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
* Barre de score
* <ul>
* <li> Les scores sont à 0 en créant la barre
* </ul>
*/

public class HighBar extends Panel {

   public int score=0;
   public int level=0;
   public int bst=0;

   int nl=5000; // next level
   int lgap=3000; // Level gap

   Label lscore=new Label("",Label.CENTER);
   Label llevel=new Label("0",Label.CENTER);
   Label lbst=new Label("",Label.CENTER);

   /**
   * Création d'une barre de score
   * <BR>score=0, level=0, bst=0
   */
   public HighBar(){
      setLayout(new GridLayout(1,6));
      add(new Label("Score"));
      add(lscore);
      add(new Label("Level"));
      add(llevel);
      add(new Label("Best"));
      add(lbst);
   }

   /**
    * Réinitialise un nouveau jeu (SCORES)
    * Score=0, mais pas le best
    */
    public void newGame() {
      setScore(0);
      // After newGame the first level up comes at lgap, not at the initial 5000.
      nl=lgap;
    }

   /**
   * Définir le score<UL>
   * <li>Affichage du score</UL>
   */
   public void setScore(int score) {
      this.score=score;
      lscore.setText(String.valueOf(this.score));
   }

   /**
   * Définir le niveau : <UL>
   * <li>Affichage du niveau dans le label (level+1)</UL>
   */
   public void setLevel(int level) {
      this.level=level;
      // Levels are stored from 0 but shown from 1.
      llevel.setText(String.valueOf(this.level+1));
   }

   /**
   * Définir le meilleur score : <UL>
   * <li>Affichage du score</UL>
   */
   public void setBest(int bst){
      this.bst=bst;
      lbst.setText(String.valueOf(this.bst));
   }

   /**
   * Ajouter au score.<BR>
   * @param add Ajout du score
   * @return true si un level up doit être déclenché (selon les paramètres
   * de cette barre).
   */
   public boolean addScore(int add){
      setScore(score+add);
      // Level up once score reaches nl; the next threshold grows with the level, e.g. at level 2
      // with lgap 3000 it moves 3500 further.
      if(score>=nl){
         nl+=lgap+(level*250);
         return true;
      }
      return false;
   }

   /**
   * Mise à jour de l'ancien best-score (si nécessaire)
   * @return true si une mise à jour a eu lieu
   */
   public boolean updateBest(){
      if(bst<score){
         setBest(score);
         return true;
      }
      return false;
   }

}
