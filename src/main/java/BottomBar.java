import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Barre du bas : un texte d'état et le bouton de nouvelle partie
*/

public class BottomBar extends Panel implements ActionListener {

   private GameListener gl;
   private Label text=new Label("");
   private Button newGame=new Button("New game");

   /**
   * Création de la barre, bouton désactivé
   * @param gl Reçoit l'action "new" du bouton
   */
   public BottomBar(GameListener gl){
      this.gl=gl;
      setLayout(new BorderLayout());
      add(text,BorderLayout.CENTER);
      // The listener receives the command "new", not the label, so actionHappened does not depend
      // on the button's text.
      newGame.setActionCommand("new");
      newGame.addActionListener(this);
      newGame.setEnabled(false);
      add(newGame,BorderLayout.EAST);
   }

   /**
   * Afficher un texte d'état
   */
   public void setText(String s){
      text.setText(s);
   }

   /**
   * Activer ou désactiver le bouton
   */
   public void enableButton(boolean b){
      newGame.setEnabled(b);
   }

   /**
    * The button is the only source of actions here. Its command string is passed on unchanged.
    */
   public void actionPerformed(ActionEvent e){
      gl.actionHappened(e.getActionCommand());
   }
}
